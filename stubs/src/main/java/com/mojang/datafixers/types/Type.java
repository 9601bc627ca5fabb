// Stand-in for DataFixerUpper's Type: a data-fixing type description; only passed around (as null) here.
package com.mojang.datafixers.types;

public abstract class Type<A> {
    protected Type() {}
}
