// Stand-in for Minecraft's StringTag: a string in a tag tree.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public int getId() { return TAG_STRING; }

    @Override
    public String getAsString() { return value; }
}
