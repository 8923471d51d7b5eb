package com.sytavan.holybible.client;

import com.sytavan.holybible.HolyBible;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The player's preferences, kept in the config directory.
 */
public final class ClientConfig {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("holybible.properties");

	private static final String DOTS = "dots";

	private ClientConfig() {
	}

	/** Screen pixels per pixel of a letter — {@code 0} for the tiny font — by default a quarter of the book's scale. */
	public static int dots(int texel) {
		try (Reader in = Files.newBufferedReader(FILE)) {
			Properties props = new Properties();
			props.load(in);
			// A missing file or key, or a bad number, throws here. parseInt(null) throws
			// NumberFormatException, so the default is used.
			return Integer.parseInt(props.getProperty(DOTS));
		} catch (IOException | RuntimeException e) {
			// Never 0 by default: texel 2 gives round(0.5) = 1, and texel 6 gives 2.
			return Math.max(1, Math.round(texel / 4F));
		}
	}

	public static void setDots(int dots) {
		// A fresh Properties is used, so the file is rewritten holding only this key.
		Properties props = new Properties();
		props.setProperty(DOTS, Integer.toString(dots));

		try (Writer out = Files.newBufferedWriter(FILE)) {
			props.store(out, "Holy Bible text size: screen pixels per pixel of a letter (1 = smallest normal font, 0 = tiny font)");
		} catch (IOException e) {
			// A failed save is only logged; the new size still holds until the screen's state is
			// rebuilt.
			HolyBible.LOGGER.warn("Could not save {}", FILE, e);
		}
	}
}
