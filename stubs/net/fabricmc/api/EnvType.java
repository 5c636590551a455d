// Stand-in for the loader's physical sides.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
