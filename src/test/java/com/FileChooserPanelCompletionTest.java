/*
 * Types a partial path into a FileChooserPanel and steps through its completion popup with arrow
 * keys, opens a directory, accepts an entry and finally tries to commit a missing path. The panel
 * sits in a visible frame and all work runs on the event dispatch thread.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChooserPanelCompletionTest {

	@TempDir
	Path dir;

	/**
	 * Calls every key listener of the text field directly, so no focus or event queue is involved.
	 */
	private static void press(FileChooserPanel panel, int keyCode) {
		KeyEvent event = new KeyEvent(panel.textField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
				KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : panel.textField.getKeyListeners()) {
			listener.keyPressed(event);
		}
	}

	@Test
	void typedPathIsCompletedNavigatedAndCommitted() throws Exception {
		// Two directories start with "al" and beta does not; alpha holds one child, so the listing
		// after opening it has one entry.
		File alpha = Files.createDirectory(dir.resolve("alpha")).toFile();
		File alps = Files.createDirectory(dir.resolve("alps")).toFile();
		Files.createDirectory(dir.resolve("beta"));
		File inner = Files.createDirectory(alpha.toPath().resolve("inner")).toFile();
		List<File> changes = new ArrayList<>();
		FileChooserPanel[] panel = new FileChooserPanel[1];
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new FileChooserPanel(dir.toFile());
			panel[0].addListener(changes::add);
			frame[0] = new JFrame();
			frame[0].add(panel[0]);
			frame[0].setSize(400, 80);
			frame[0].setVisible(true);
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				FileChooserPanel p = panel[0];
				// The field starts out showing the starting directory's path.
				assertEquals(dir.toFile().getPath(), p.textField.getText());

				p.textField.setText(new File(dir.toFile(), "al").getPath());
				// Runs the completion for the typed text, which here lists only alpha and alps.
				p.onKeyAction();
				assertTrue(p.popup.isVisible());
				assertEquals(2, FileListOwner.getList(p.chooser).getModel().getSize());

				press(p, KeyEvent.VK_DOWN); // nothing selected yet: first entry
				assertEquals(alpha, FileListOwner.getList(p.chooser).getSelectedValue());
				press(p, KeyEvent.VK_DOWN);
				assertEquals(alps, FileListOwner.getList(p.chooser).getSelectedValue());
				press(p, KeyEvent.VK_DOWN); // wraps to the top
				assertEquals(alpha, FileListOwner.getList(p.chooser).getSelectedValue());
				press(p, KeyEvent.VK_UP); // wraps to the bottom
				assertEquals(alps, FileListOwner.getList(p.chooser).getSelectedValue());
				// Moves the selection back to alpha, so the right arrow opens alpha.
				press(p, KeyEvent.VK_UP);

				press(p, KeyEvent.VK_RIGHT); // opens alpha: its entries are listed
				assertEquals(alpha.getPath() + File.separator, p.textField.getText());
				assertEquals(1, FileListOwner.getList(p.chooser).getModel().getSize());
				// Opening a directory only edits the field: no listener is told yet and the edit
				// stays pending.
				assertTrue(changes.isEmpty());
				assertTrue(p.hasPendingEdit());

				press(p, KeyEvent.VK_DOWN);
				press(p, KeyEvent.VK_ENTER); // accepts inner
				// Accepting updates the current path and tells the listener once.
				assertEquals(inner, p.getCurrentPath());
				assertEquals(List.of(inner), changes);
				assertFalse(p.popup.isVisible());
				assertFalse(p.hasPendingEdit());

				p.textField.setText(new File(dir.toFile(), "missing").getPath());
				p.commit(); // a path that does not exist is refused
				assertEquals(inner, p.getCurrentPath());
				// The refused commit leaves the current path and the listener's list unchanged.
				assertEquals(1, changes.size());
			});
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}
}
