// Stand-in for Minecraft's Attribute: a kind of entity attribute, such as armor.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
