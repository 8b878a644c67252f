/*
 * Spawns a short electric spark particle: the Factory builds one at the given position and ignores
 * the velocity arguments. Each spark gets a random sprite and size, a lifetime of 2 to 4 from
 * method_43048(3), no motion and a random fixed angle. Its alpha then flickers every tick, and it
 * is drawn at a fixed light value.
 */
package com.valrenix.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** Short-lived, flickering electric spark. */
public final class LightningParticle extends class_4003 {

	private LightningParticle(class_638 world, double x, double y, double z, class_4002 sprites) {
		super(world, x, y, z, 0, 0, 0);
		this.method_18141(sprites.method_18139(this.field_3840));
		// Size factor is random in 0.4 to 0.95.
		this.method_3087(0.4F + this.field_3840.method_43057() * 0.55F);
		this.field_3847 = 2 + this.field_3840.method_43048(3);
		this.field_3844 = 0F;
		// Velocity is zeroed on all three axes after the super call.
		this.field_3852 = this.field_3869 = this.field_3850 = 0;
		this.field_3862 = false;
		// A random angle between 0 and 2π is copied to field_3857 as well, so the interpolated
		// rotation starts without a jump.
		this.field_3839 = this.field_3840.method_43057() * 6.2831855F;
		this.field_3857 = this.field_3839;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// strobe between bright and washed-out to read as an electric flicker
		this.field_3841 = this.field_3840.method_43057() < 0.3F ? 0.55F : 1F;
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Override
	public int method_3068(float tint) {
		// The tint argument is ignored and a constant light value is returned.
		return 0xF000F0;
	}

	public static final class Factory implements class_707<class_2400> {
		private final class_4002 sprites;
		public Factory(class_4002 sprites) { this.sprites = sprites; }
		@Override
		public class_703 method_3090(class_2400 type, class_638 world,
		                             double x, double y, double z, double vx, double vy, double vz) {
			return new LightningParticle(world, x, y, z, this.sprites);
		}
	}
}
