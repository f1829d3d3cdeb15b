package unnamed;

public class SettingsLoader extends TaskBase {

	@Override
	public void execute() {
		boolean feedNext = getInitState() != 0;
		String[] file_content = ButtonFactory.splitLines(this.text);
		for (int i = 0; i < file_content.length; i++) {
			String currLine = file_content[i].trim();

			if (i == 0) {
				model.firstSetting = currLine;
				if (feedNext)
					break;
			}
			if (i == 1) {
				model.secondSetting = currLine;
				if (feedNext)
					break;
			}
			if (i == 2) {
				model.thirdSetting = currLine;
				if (feedNext)
					break;
			}

			if (i == 3) {
				model.fourthSetting = currLine;
				if (feedNext)
					break;
			}
			if (i == 4) {
				model.fifthSetting = currLine;
				if (feedNext)
					break;
			}

			if (i == 5) {
				model.sixthSetting = currLine;
				if (feedNext)
					break;
			}

			if (i == 6) {
				model.seventhSetting = currLine;
				if (feedNext)
					break;
			}

			if (i == 7) {
				model.eighthSetting = currLine;
				if (feedNext)
					break;
			}
		}
	}

	/**
	 * Static initialisation runs at class load, before any constructor, so setName in the
	 * constructor always receives the unmasked value.
	 */
	private static final String defaults = decodeString();

	// Unmasks the XOR-encoded task name.
	private static String decodeString() {
		char[] chars = "".toCharArray();
		int key = 95;
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 57;
				break;
			case 1:
				mask = 41;
				break;
			case 2:
				mask = 97;
				break;
			case 3:
				mask = 116;
				break;
			case 4:
				mask = 6;
				break;
			case 5:
				mask = 71;
				break;
			default:
				mask = 21;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public SettingsLoader() {
		setName(defaults);
	}

}
