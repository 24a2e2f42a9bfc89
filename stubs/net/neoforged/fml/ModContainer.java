// Stand-in for FML's ModContainer: the loader hands one to the mod's constructor; the mod does not use it.
package net.neoforged.fml;

public class ModContainer {
}
