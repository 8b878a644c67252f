package com.valrenix.client;

import com.valrenix.Tachyon;

import java.io.DataInputStream;
import java.io.InputStream;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/** Draws the baked accelerator mesh at any transform. */
public final class AcceleratorMesh {

	/** Texture shared by the inventory item and the worn feature. */
	public static final class_2960 TEX = Tachyon.id("textures/entity/accelerator.png");

	/** Quad array: 24 floats per quad = normal (x,y,z), core flag, then 4 corners of (x,y,z,u,v). */
	private static final float[] DATA = load();

	private static float[] load() {
		try (InputStream in = AcceleratorMesh.class
				.getResourceAsStream("/assets/tachyon/models/accelerator.mesh");
		     DataInputStream d = new DataInputStream(in)) {
			// The resource starts with an int count of floats, followed by that many big-endian
			// floats.
			float[] q = new float[d.readInt()];
			for (int i = 0; i < q.length; i++) q[i] = d.readFloat();
			return q;
		} catch (Exception ex) {
			// Any failure, such as a missing resource or a truncated stream, gives an empty mesh,
			// so draw renders nothing instead of failing class initialisation.
			return new float[0];
		}
	}

	/** Renders only shell quads or only core quads, chosen by each quad's core flag. */
	public static void draw(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, boolean core) {
		draw(pose, consumer, light, overlay, core, 0xFFFFFFFF);
	}

	/** As above with an ARGB vertex tint (used to shade the energy core). */
	public static void draw(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, boolean core, int tint) {
		// The bound stops at the last complete 24-float quad, so leftover trailing floats are
		// ignored.
		for (int i = 0; i + 24 <= DATA.length; i += 24) {
			// A flag above 0.5 marks a core quad. Each pass draws only the quads whose flag
			// matches.
			if ((DATA[i + 3] > 0.5F) != core) continue;
			for (int k = 0; k < 4; k++) {
				// Corners start after the 4-float header, at offsets 4, 9, 14 and 19 within the
				// quad.
				int o = i + 4 + k * 5;
				consumer.method_56824(pose, DATA[o], DATA[o + 1], DATA[o + 2])
						.method_39415(tint)
						.method_22913(DATA[o + 3], DATA[o + 4])
						.method_22922(overlay)
						.method_60803(light)
						.method_60831(pose, DATA[i], DATA[i + 1], DATA[i + 2]);
			}
		}
	}
}
