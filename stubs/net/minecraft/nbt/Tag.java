// Stand-in for Minecraft's NBT Tag: string, list and compound tags.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    int getId();

    String getAsString();
}
