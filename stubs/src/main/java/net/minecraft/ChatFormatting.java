// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/** Text formats that a component's style can take. */
public enum ChatFormatting {
    BOLD, UNDERLINE, RED
}
