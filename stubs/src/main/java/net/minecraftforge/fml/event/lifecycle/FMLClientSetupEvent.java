// Stand-in for FML's FMLClientSetupEvent: client setup stage, posted on each mod bus on the client.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
