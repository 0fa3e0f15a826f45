// Stand-in for NeoForge.
package net.neoforged.fml;

public interface IExtensionPoint {
}
