// Stand-in for FML's FMLCommonSetupEvent: common setup stage, posted on each mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
