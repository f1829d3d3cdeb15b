/*
 * Builds a Swing panel with two read-only text areas side by side, a ContextInfo combo box above
 * them, and a slider and spinner below that pick a count of chunks from the host renderer's
 * DataSource. The slider and spinner mirror each other, and every change in either one calls
 * refresh on one shared ChangeSyncListener. The same listener also receives combo item events and
 * a repeating one-second Timer. formatPrefix turns the first chunkCount chunks into text through
 * the ArrayRegistry.
 */
package com;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;

public class ComparePanel extends JPanel {

	/**
	 * Formats chunk sublists for formatPrefix; one instance per panel.
	 */
	private final ArrayRegistry registry = new ArrayRegistry();
	
	/**
	 * Constant texts built once at class load; index 0 is the font spec for the text areas and
	 * index 1 is the text used when the renderer is not a DataSource.
	 */
	private static final String[] strings;
	static {
		// decode the string constants, stored as length-prefixed chunks
		String[] decoded = new String[2];
		int index = 0;
		String encoded = "";
		int length = encoded.length();
		// The first chunk length is held in this literal; each later length is read from the
		// character that follows the previous chunk.
		char chunkLength = '\r';
		int offset = -1;
		while(true) {
			// Skips the length character, so each chunk starts just after it; the first pass goes
			// from -1 to 0.
			offset++;
			char[] temp = encoded.substring(offset, offset + chunkLength).toCharArray();
			for(int j = 0; j < temp.length; j++) {
				int key;
				switch(j % 7) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 4;
					break;
				case 4:
					key = 103;
					break;
				case 5:
					key = 120;
					break;
				default:
					key = 64;
					break;
				}
				// Each character is XORed with 70 ^ a key picked by its position within the chunk,
				// mod 7, so the key cycles every seven characters.
				temp[j] = (char) (temp[j] ^ (70 ^ key));
			}
			decoded[index++] = new String(temp).intern();
			// The loop ends once the offset reaches the end of the text; otherwise the character
			// at the offset is the next chunk's length.
			if((offset += chunkLength) >= length) break;
			chunkLength = encoded.charAt(offset);
		}
		strings = decoded;
	}
	
	/**
	 * Requires parent.getRenderer() to be a DataSource, because it is cast below without a check.
	 */
	public ComparePanel(PanelHost parent) {
		super(new GridBagLayout());

		JTextArea leftArea = createTextArea();

		// The left area sits in column 0 of row 1, takes half the extra width and all the extra
		// height.
		GridBagConstraints g1 = new GridBagConstraints();
		g1.fill = GridBagConstraints.BOTH;
		g1.gridx = 0;
		g1.gridy = 1;
		g1.weightx = 0.5;
		g1.weighty = 1;
		add(new JScrollPane(leftArea), g1);

		JTextArea rightArea = createTextArea();

		GridBagConstraints g2 = new GridBagConstraints();
		g2.fill = GridBagConstraints.BOTH;
		g2.gridx = 1;
		g2.gridy = 1;
		g2.weightx = 0.5;
		g2.weighty = 1;
		add(new JScrollPane(rightArea), g2);

		ContextInfo[] infos = ContextInfo.values();
		
		JComboBox<ContextInfo> combo = new JComboBox<ContextInfo>(infos);

		// The combo spans both columns of row 0 and grows only horizontally.
		GridBagConstraints g3 = new GridBagConstraints();
		g3.fill = GridBagConstraints.HORIZONTAL;
		g3.gridx = 0;
		g3.gridy = 0;
		g3.weightx = 1;
		g3.gridwidth = 2;
		add(combo, g3);

		JPanel historyComp = new JPanel(new GridBagLayout());
		DataSource history = (DataSource) parent.getRenderer();

		int len = history.getChunks().size();
		// The range is 0 to the chunk count and starts at the maximum, so all chunks are selected
		// at first; with 25 chunks, labels appear at 0, 10 and 20.
		JSlider slider = new JSlider(JSlider.HORIZONTAL, 0, len, len);
		slider.setMajorTickSpacing(10);
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		GridBagConstraints g4 = new GridBagConstraints();
		g4.fill = GridBagConstraints.HORIZONTAL;
		g4.gridx = 0;
		g4.gridy = 0;
		g4.weightx = 0.9;
		historyComp.add(slider, g4);

		// Uses the same range and starting value as the slider so the two controls always agree.
		JSpinner jspinner = new JSpinner(new SpinnerNumberModel(len, 0, len, 1));
		GridBagConstraints g5 = new GridBagConstraints();
		g5.fill = GridBagConstraints.HORIZONTAL;
		g5.gridx = 1;
		g5.gridy = 0;
		g5.weightx = 0.1;
		historyComp.add(jspinner, g5);

		GridBagConstraints g6 = new GridBagConstraints();
		g6.fill = GridBagConstraints.HORIZONTAL;
		g6.gridx = 0;
		g6.gridy = 2;
		g6.weightx = 1;
		g6.gridwidth = 2;
		add(historyComp, g6);

		ChangeSyncListener changeSync = new ChangeSyncListener(this, combo, history, slider, jspinner, parent, leftArea, rightArea);
		combo.addItemListener(changeSync);

		// Each control sets the other, and the default models fire only when the value really
		// changes, so the loop stops after one round; one user change can still reach refresh
		// twice.
		slider.addChangeListener(event -> {
			jspinner.setValue(slider.getValue());
			changeSync.refresh();
		});

		jspinner.addChangeListener(event -> {
			slider.setValue((int) jspinner.getValue());
			changeSync.refresh();
		});

		// Calls changeSync's action handler every 1000 ms until the timer is stopped.
		Timer timer = new Timer(1000, changeSync);
		timer.setRepeats(true);
		timer.start();
	}

	private static JTextArea createTextArea() {
		JTextArea area = new JTextArea();
		area.setEditable(false);
		area.setFont(Font.decode(strings[0]));
		return area;
	}

	/**
	 * chunkCount must lie between 0 and the number of chunks or subList throws; 0 gives an empty
	 * list.
	 */
	private String formatPrefix(PanelHost parent, int chunkCount) {
		
		boolean isDataSource = parent.getRenderer() instanceof DataSource;
		
		String string;
		if(!isDataSource) string = strings[1];
		else {
			
			DataSource historyComp = (DataSource) parent.getRenderer();
			List chunks = historyComp.getChunks();

			List list = chunks.subList(0, chunkCount);
			string = registry.format(list);
		}
		
		return string;
	}
}
