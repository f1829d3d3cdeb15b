/*
 * Gradient (Perlin) noise in one, two and three dimensions, backed by static lookup tables that
 * the first noise call fills from a shared Random. Each gradient function shifts its inputs by
 * 4096, takes the lattice cell masked to 0..255 plus the fractional offset, and hashes the cell
 * corners through permutation. It then blends the corner contributions with fade and lerp. The
 * instance methods adapt these static functions to the FloatMapper, FloatFunction and Function3D
 * interfaces, and the turbulence functions sum several octaves of the noise.
 */
package com;

import java.util.Random;

import org.m.AppException;

public class PerlinNoise implements FloatMapper, FloatFunction, Function3D {
	@Override
	public float scale(float pos) {
		return PerlinNoise.gradient1D(pos);
	}

	@Override
	public float noise2D(float u, float v) {
		return PerlinNoise.gradient2D(u, v);
	}

	@Override
	public float noise3D(float x, float y, float z) {
		return PerlinNoise.gradient3D(x, y, z);
	}

	/**
	 * Unseeded, so the tables, and with them every noise value, differ from one run to the next.
	 */
	private static Random random = new Random();

	/**
	 * When enabled, sums |noise| over frequencies 1, 2, 4 ... up to lastFrequency, each weighted
	 * by 1/freq. With lastFrequency 4 it returns |n(u,v)| + |n(2u,2v)|/2 + |n(4u,4v)|/4, and with
	 * lastFrequency below 1 it returns 0.
	 */
	public static float turbulence2D(float u, float v, float lastFrequency) {
		float turb = 0;
		boolean b = isDisabled();
		float freq = 1;
		while (freq <= lastFrequency) {
			float inner = freq * u;
			float outer = freq * v;
			float f = PerlinNoise.gradient2D(inner, outer);
			turb += Math.abs(f) / freq;
			freq *= 2;
			if (b) {
				return freq;
			}
		}
		return turb;
	}

	/**
	 * Three-dimensional form of turbulence2D, with the same octave doubling and the same 1/freq
	 * weighting.
	 */
	public static float turbulence3D(float u, float v, float w,
			float lastFrequency) {
		float turb = 0;
		float freq = 1;
		boolean b = isEnabled();
		while (freq <= lastFrequency) {
			float u1 = freq * u;
			float v1 = freq * v;
			float w1 = freq * w;
			float fraction = PerlinNoise.gradient3D(u1, v1, w1);
			turb += Math.abs(fraction) / freq;
			freq *= 2;
			if (!b) {
				return freq;
			}
		}
		return turb;
	}

	/**
	 * Sized 514 so that index sums such as permutation[i] + j, at most 255 + 255 = 510, stay
	 * inside the arrays.
	 */
	static int[] permutation = new int[514];
	static float gradients3D[][] = new float[514][3];
	static float gradients2D[][] = new float[514][2];
	static float[] values;
	/**
	 * Set true here and reset to false by the first noise call, which then builds the tables. So
	 * true means the tables are still pending.
	 */
	static boolean initialized;
	private static boolean enabled;
	static {
		setEnabled(true);

		values = new float[514];
		initialized = true;
	}

	/**
	 * Smoothstep 3t^2 - 2t^3: it is 0 at t=0 and 1 at t=1 with zero slope at both ends, and t=0.5
	 * gives 0.5.
	 */
	private static float fade(float t) {
		return t * t * (3 - 2 * t);
	}

	/**
	 * Uses a scalar from values at each lattice point instead of a vector. Example: x = 1.25 gives
	 * cell 4097 & 0xff = 1 and offset 0.25, and it blends 0.25*values[p[1]] with
	 * -0.75*values[p[2]] at weight fade(0.25) = 0.15625 before scaling.
	 */
	public static float gradient1D(float letterChange) {
		float letterMid;
		int i1;
		float wChange2;
		{
			if (initialized) {
				initialized = false;
				initTables();
			}
			// 4096 is a multiple of 256, so adding it leaves the cell index unchanged mod 256. It
			// also makes inputs down to -4096 non-negative, so the int cast rounds down.
			letterMid = letterChange + 4096;
			i1 = (int) letterMid & 0xff;
		}
		int i2 = i1 + 1;

		{
			i2 = i2 & 0xff;
			// Fractional position inside the cell, in [0, 1). wChange1 is the same offset measured
			// from the far lattice point.
			wChange2 = letterMid - (int) letterMid;
		}
		float wChange1 = wChange2 - 1;
		i1 = permutation[i1];
		i2 = permutation[i2];
		float value;
		{
			float blend = PerlinNoise.fade(wChange2);
			value = PerlinNoise.lerp(blend, wChange2 * values[i1], wChange1
					* values[i2]);
		}
		value *= 2.3f;
		return value;
	}

	public static float gradient2D(float letterChange, float letterMid) {
		try {
			if (initialized) {
				initialized = false;
				initTables();
			}
		} catch (AppException e) {
			throw rethrow(e);
		}
		// Same cell and offset steps as gradient1D, done once per axis. For example, u = 2.5 gives
		// cell 2 and offsets 0.5 and -0.5.
		float u = letterChange + 4096;
		int i1 = (int) u & 0xff;
		int i2 = i1 + 1;
		i2 = i2 & 0xff;
		float wChange2 = u - (int) u;
		float wChange1 = wChange2 - 1;
		float v = letterMid + 4096;
		int j1 = (int) v & 0xff;
		int j2 = j1 + 1;
		j2 = j2 & 0xff;
		float zChange2 = v - (int) v;
		float zChange1 = zChange2 - 1;
		float value = 0.0f;
		{
			int u1 = permutation[i1];
			int u2 = permutation[i2];
			// Corner hashes are nested: the x cell's permutation entry plus the y cell indexes the
			// table again, giving one gradient per corner of the square.
			int v1 = permutation[u1 + j1];
			int v2 = permutation[u2 + j1];
			int v3 = permutation[u1 + j2];
			int v4 = permutation[u2 + j2];
			float blend1 = PerlinNoise.fade(wChange2);
			float blend2 = PerlinNoise.fade(zChange2);
			float px = wChange2;
			float py = zChange2;
			float[] gradient = gradients2D[v1];
			// Each corner value is the dot product of that corner's gradient with the point's
			// offset from it. The far corners use the fraction minus 1.
			float value1 = (px * gradient[0]) + (py * gradient[1]);

			gradient = gradients2D[v2];
			float value2 = (wChange1 * gradient[0]) + (py * gradient[1]);

			// Blends along x for the bottom and top edges, then along y between the two results.
			float lower1 = PerlinNoise.lerp(blend1, value1, value2);
			gradient = gradients2D[v3];
			float value3 = (px * gradient[0]) + (zChange1 * gradient[1]);

			gradient = gradients2D[v4];
			float value4 = (wChange1 * gradient[0]) + (zChange1 * gradient[1]);

			float lower2 = PerlinNoise.lerp(blend1, value3, value4);

			value = PerlinNoise.lerp(blend2, lower1, lower2);
		}
		value *= 1.5f;
		return value;
	}

	public static float gradient3D(float letterChange, float letterMid,
			float rundgang) {
		{
			boolean b = isDisabled();
			try {
				if (initialized) {
					initialized = false;
					initTables();
				}
			} catch (AppException e) {
				throw rethrow(e);
			}
			float u = letterChange + 4096;
			int i1 = (int) u & 0xff;
			int i2 = i1 + 1;
			i2 = i2 & 0xff;
			float wChange2 = u - (int) u;
			float wChange1 = wChange2 - 1;
			float v = letterMid + 4096;
			int j1 = (int) v & 0xff;
			int j2 = j1 + 1;
			j2 = j2 & 0xff;
			float jChange2 = v - (int) v;
			float jChange1 = jChange2 - 1;
			float w = rundgang + 4096;
			int k1 = (int) w & 0xff;
			int k2 = k1 + 1;
			k2 = k2 & 0xff;
			float kChange2 = w - (int) w;
			float kChange1 = kChange2 - 1;
			{
				int p1 = permutation[i1];
				int p2 = permutation[i2];
				// Eight cube corners: p3 to p6 are the corners at z cell k1 and p7 to p10 those at
				// k2. Each adds the z cell to the nested x/y hash.
				int p3 = permutation[p1 + j1] + k1;
				int p4 = permutation[p2 + j1] + k1;
				int p5 = permutation[p1 + j2] + k1;
				int p6 = permutation[p2 + j2] + k1;
				int p7 = permutation[p1 + j1] + k2;
				int p8 = permutation[p2 + j1] + k2;
				int p9 = permutation[p1 + j2] + k2;
				int p10 = permutation[p2 + j2] + k2;
				float blend1 = fade(wChange2);
				float blend2 = PerlinNoise.fade(jChange2);
				float blend3 = PerlinNoise.fade(kChange2);
				float px, py, pz;
				float[] gradient;
				float value1, value2;
				float value3, value4;
				float value5, value6;
				float value7, value8;
				float upper1;
				float upper2;
				{
					px = wChange2;
					py = jChange2;
					pz = kChange2;
					gradient = gradients3D[p3];
					value1 = px * gradient[0] + py * gradient[1] + pz
							* gradient[2];
					gradient = gradients3D[p4];
					value2 = wChange1 * gradient[0] + py * gradient[1] + pz
							* gradient[2];
					upper1 = lerp(blend1, value1, value2);
					gradient = gradients3D[p5];
					value3 = px * gradient[0] + jChange1 * gradient[1] + pz
							* gradient[2];
					gradient = gradients3D[p6];
					value4 = wChange1 * gradient[0] + jChange1 * gradient[1]
							+ pz * gradient[2];
					upper2 = lerp(blend1, value3, value4);
				}
				float lower1;
				{
					// Blends along y at the near z layer. The same x-then-y blending follows for
					// the far layer, and the final lerp mixes the two layers along z.
					lower1 = lerp(blend2, upper1, upper2);
					{
						gradient = gradients3D[p7];
						value5 = (px * gradient[0]) + (py * gradient[1])
								+ (kChange1 * gradient[2]);
						gradient = gradients3D[p8];
						value6 = (wChange1 * gradient[0]) + (py * gradient[1])
								+ (kChange1 * gradient[2]);
					}
					upper1 = lerp(blend1, value5, value6);
				}
				float lower2;
				{
					gradient = gradients3D[p9];
					value7 = (px * gradient[0]) + (jChange1 * gradient[1])
							+ (kChange1 * gradient[2]);
					gradient = gradients3D[p10];
					value8 = (wChange1 * gradient[0]) + (jChange1 * gradient[1])
							+ (kChange1 * gradient[2]);
				}
				upper2 = lerp(blend1, value7, value8);
				float value = 0.0f;
				lower2 = lerp(blend2, upper1, upper2);
				value = lerp(blend3, lower1, lower2);
				value *= 1.5f;
				try {
					if (AppException.getState() == null) {
						return value;
					}
				} catch (AppException e) {
					throw rethrow(e);
				}
				setEnabled(!b);
				return value;

			}
		}
	}

	public static float lerp(float wChange, float value1, float value2) {
		return value1 + wChange * (value2 - value1);
	}

	/**
	 * Scales the vector to unit length. A zero vector gives NaN components, because 0/0 is NaN in
	 * float arithmetic.
	 */
	private static void normalize2D(float vector[]) {
		float s = (float) Math.sqrt(vector[0] * vector[0] + vector[1]
				* vector[1]);
		vector[0] = vector[0] / s;
		vector[1] = vector[1] / s;
	}

	static void normalize3D(float vector[]) {
		float s = (float) Math.sqrt(vector[0] * vector[0] + vector[1]
				* vector[1] + vector[2] * vector[2]);
		vector[0] = vector[0] / s;
		vector[1] = vector[1] / s;
		vector[2] = vector[2] / s;
	}

	private static int nextNonNegativeInt() {
		// Clearing the sign bit gives 0..Integer.MAX_VALUE, so n % 512 lies in 0..511 and (n -
		// 256) / 256 lies in [-1, 0.996].
		return random.nextInt() & Integer.MAX_VALUE;
	}

	private static void initTables() {
		{
			int i;
			int j;
			boolean b = isEnabled();
			// When enabled, fills an identity permutation and gives each of the 256 lattice points
			// a random value plus unit 2D and 3D gradient vectors.
			for (i = 0; i < 256; i++) {
				permutation[i] = i;
				int n1 = nextNonNegativeInt();
				n1 = n1 % 512;
				float closeBy = (n1 - 256) / 256.0f;
				values[i] = closeBy;
				if (!b) {
					break;
				}
				{
					for (j = 0; j < 2; j++) {
						int n = nextNonNegativeInt();
						n = n % 512;
						gradients2D[i][j] = (n - 256) / 256.0f;
					}
					normalize2D(gradients2D[i]);
				}
				for (j = 0; j < 3; j++) {
					{
						int n = nextNonNegativeInt();
						n = n % 512;
						float closeTo = (n - 256) / 256.0f;
						gradients3D[i][j] = closeTo;
					}
				}
				normalize3D(gradients3D[i]);
			}
			// when disabled, only the first entry is swapped
			for (i = b ? 255 : 0; i >= 0; i--) {
				int t = permutation[i];
				j = nextNonNegativeInt() % 256;
				{
					permutation[i] = permutation[j];
					permutation[j] = t;
				}
			}
			// mirror the tables into the upper half so that index sums need no wrapping
			for (i = b ? 0 : -1; i < 258; i++) {
				permutation[256 + i] = permutation[i];
				values[256 + i] = values[i];
				for (j = 0; j < 2; j++) {
					gradients2D[256 + i][j] = gradients2D[i][j];
				}
				for (j = 0; j < 3; j++) {
					gradients3D[256 + i][j] = gradients3D[i][j];
				}
			}
		}
	}

	/**
	 * Estimates the output range by sampling from -100 to 100 in steps of 1.27139. min and max
	 * start at 0, so a filled range always includes 0, and a null range gets a new float[2].
	 */
	public static float[] sampleRange1D(FloatMapper mapping, float range[]) {
		boolean b = isEnabled();
		if (range == null) {
			range = new float[2];
		}
		float min = 0;
		float max = 0;
		for (float pos = -100; pos < 100; pos += 1.27139) {
			float value = mapping.scale(pos);
			min = Math.min(min, value);
			max = Math.max(max, value);
			if (!b) {
				return range;
			}
		}
		range[0] = min;
		range[1] = max;
		return range;
	}

	/**
	 * Two-dimensional form of sampleRange1D. It samples a grid with steps of 10.35173 and 10.77139
	 * and passes the coordinates as noise2D(v, u).
	 */
	public static float[] sampleRange2D(FloatFunction function, float range[]) {
		boolean b = isEnabled();
		if (range == null) {
			range = new float[2];
		}
		float min = 0;
		float max = 0;
		for (float u = -100; u < 100; u += 10.35173) {
			if (!b) {
				return range;
			}
			for (float v = -100; v < 100; v += 10.77139) {
				float n = function.noise2D(v, u);
				min = Math.min(min, n);
				max = Math.max(max, n);
			}
		}
		range[0] = min;
		range[1] = max;
		return range;
	}

	public static void setEnabled(boolean enabled) {
		PerlinNoise.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isDisabled() {
		boolean b = isEnabled();
		try {
			return !b;
		} catch (AppException e) {
			throw rethrow(e);
		}
	}

	private static AppException rethrow(AppException e) {
		return e;
	}

}
