/*
 * Action listener that brings the help frame to the front. A hidden frame is first packed and
 * centred on the anchor window, while a frame that is already visible keeps its size and position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class ShowFrameListener3 implements ActionListener
{
  final MainWindow4 anchor;
  final JFrame frame;
  final SettingsPanel settingsPanel;

  ShowFrameListener3(SettingsPanel settingsPanel, JFrame helpWindow,
      MainWindow4 anchor)
  {
    this.settingsPanel = settingsPanel;
    this.frame = helpWindow;
    this.anchor = anchor;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (!this.frame.isVisible())
    {
      this.frame.pack();

      this.frame.setLocationRelativeTo(this.anchor);
    }

    this.frame.setVisible(true);
    this.frame.toFront();
  }
}
