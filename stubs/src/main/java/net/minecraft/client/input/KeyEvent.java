// Stand-in for Minecraft's KeyEvent.
package net.minecraft.client.input;

/** A key pressed, by its GLFW key code. */
public record KeyEvent(int key) {
    public static final int ESCAPE = 256;
}
