// Stand-in for Minecraft's CompoundTag: named tags; a lookup of the wrong type gives an empty tag, as in the game.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Tag> implements Tag {
    @Override
    public int getId() { return TAG_COMPOUND; }

    @Override
    public String getAsString() { return toString(); }

    public boolean contains(String key, int type) { Tag tag = get(key); return tag != null && tag.getId() == type; }

    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) get(key) : new CompoundTag();
    }

    /** The list under the key if its elements are of the given type (an empty list is any type's), else an empty one. */
    public ListTag getList(String key, int type) {
        if (contains(key, TAG_LIST)) {
            ListTag list = (ListTag) get(key);
            if (list.isEmpty() || list.get(0).getId() == type) return list;
        }
        return new ListTag();
    }
}
