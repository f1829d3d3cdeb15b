/*
 * Builds a ThreeSlotHolder with three RenderStage objects at one shared level: a solid stage from
 * the opaque name, a transparent stage, and a z-first stage named by table entry 1. Each build
 * replaces the held pipeline as a whole, and setPipeline can swap in another. The string table is
 * filled once by the static block from a single packed string with a fixed key.
 */
package unnamed;

public class PipelineConfig {
	ThreeSlotHolder pipeline;

	PipelineConfig() {
	}

	public void buildPipeline(String opaque, String transparent, int level) {

		// Only the solid stage can get the front flag, and because the suffix test runs on the
		// lower-cased name, the name's case does not affect the match.
		boolean front = opaque.toLowerCase().endsWith(strings[0]);
		RenderStage solidRenderer = new RenderStage(opaque, level, front);
		RenderStage transparentRenderer = new RenderStage(transparent, level, false);
		RenderStage zFirstRenderer = new RenderStage(strings[1], level, false);
		ThreeSlotHolder hold = new ThreeSlotHolder();
		hold.setSolid(solidRenderer);
		hold.setTransparent(transparentRenderer);
		hold.setZFirst(zFirstRenderer);
		// Assigned only after all three slots are set, replacing any earlier holder.
		this.pipeline = hold;

	}

	public ThreeSlotHolder getPipeline() {
		return pipeline;
	}

	public void setPipeline(ThreeSlotHolder pipeline) {
		this.pipeline = pipeline;
	}

	private final static String strings[];

	// unpacks the XOR-masked string table
	static {
		// A single pass fills the two entries, starting with a chunk of length 4 and XORing with
		// key 67.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 4;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 41;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 97;
					break;
				case 3:
					mask = 124;
					break;
				case 4:
					mask = 89;
					break;
				case 5:
					mask = 34;
					break;
				default:
					mask = 114;
					break;
				}
				chars[k] = (char) (chars[k] ^ (67 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		strings = decoded;
	}

}
