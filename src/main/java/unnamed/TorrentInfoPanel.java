package unnamed;

import com.BookSession;
import com.CheckBoxComponent;
import com.TextAreaComponent;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

public class TorrentInfoPanel extends JPanel {

    private static final long serialVersionUID = -4760423597605394375L;


    JTextField nameField;
    JTextField hashField;
    JTextField statusField;
    JTextField pathField;
    JTextField commentField;
    JTextField sizeField;
    JTextField remainingField;
    JTextArea summaryArea;
    JTextArea filesArea;
    JTextArea trackersArea;
    JTextArea peersArea;
    String labelSuffix = strings[0];
    String valueConstraint = strings[16];
    boolean loaded = false;
    BookSession torrent;

    TorrentInfoPanel()
    {
        setBackground(new Color(254,254,254));
        setLayout(new MigLayout(strings[7],"",strings[15]));

        String constraint = strings[11];
        JPanel p = createPanel();
        add(p,strings[23]);

        pathField = addFieldRow(p,strings[24]);
        nameField = addFieldRow(p,strings[9]);
        statusField = addFieldRow(p,strings[20]);
        commentField = addFieldRow(p,strings[21]);
        hashField = addFieldRow(p,strings[19]);

        add(createSeparator(),constraint);

        filesArea = addAreaRow(p,strings[12]);

        p = createPanel();
        add(p,strings[34]);

        summaryArea = addAreaRow(p,strings[36]);
        sizeField = addFieldRow(p,strings[27]);
        remainingField = addFieldRow(p,strings[29]);

        add(createSeparator(),constraint);

        p = createPanel();
        add(p,strings[34]);

        trackersArea = addAreaRow(p,strings[37]);

        add(createSeparator(),constraint);

        p = createPanel();
        add(p,strings[34]);
        peersArea = addAreaRow(p,strings[30]);

        try {
            add(createSeparator(),strings[1]);
            if (AppException.getGuards() != null) {
                SearchPanel.setFlags(new int[4]);
            }
        }
        catch(AppException trt) {
            throw asThrowable(trt);
        }
    }

    public JSeparator createSeparator()
    {
        JSeparator j = new JSeparator();
        j.setBorder(BorderFactory.createEmptyBorder(8,5,8,5));
        return j;
    }


    public JPanel createPanel()
    {
        JPanel ret = new JPanel();
        ret.setOpaque(false);
        ret.setLayout(new MigLayout(strings[2],"",strings[40]));
        return ret;
    }


    public JPanel createSpacedPanel()
    {
        JPanel ret = new JPanel();
        ret.setOpaque(false);
        ret.setLayout(new MigLayout(strings[28],"",strings[40]));
        return ret;
    }

    public JTextField addField(String labelText)
    {
        return addFieldRow(this,labelText);
    }

    public TextAreaComponent addAreaRow(JPanel p, String labelText)
    {
        JPanel rp = createRowPanel();
        p.add(rp,strings[34]);
        JLabel l = createLabel(labelText);
        rp.add(l,labelSuffix);
        TextAreaComponent ret = newArea();
        ret.setOpaque(false);
        rp.add(ret,valueConstraint);
        return ret;
    }


    public JTextField addFieldRow(JPanel p, String labelText)
    {
        JPanel rp = createRowPanel();
        p.add(rp,strings[34]);
        JLabel l = createLabel(labelText);
        rp.add(l,labelSuffix);
        CheckBoxComponent ret = newField();
        rp.add(ret,valueConstraint);
        return ret;
    }


    public void setTorrentInfo(Torrent tParam)
    {
        int[] flags = SearchPanel.getFlags();
        torrent = tParam.getSession();
        if (loaded) {
        }
        if (!ButtonFactory.isEmpty(tParam.name)) {
            nameField.setText(tParam.name);
            hashField.setText(tParam.hash);
            statusField.setText(tParam.status);
            pathField.setText(tParam.path);
            commentField.setText(tParam.comment);

            StringBuffer sb = new StringBuffer();
            try {
                sb.append(strings[4]);
                if(tParam.optionalRatio>-1f) {
                    sb.append(strings[6]);
                }
            }
            catch(AppException ex) { throw asThrowable(ex); }
            try {
                sb.append("\n");
                sb.append(""+ButtonFactory.formatDecimal(tParam.completion)+strings[32]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.availability)+strings[10]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.seedRatio)+strings[10]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.peerRatio)+strings[10]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.uploadShare)+strings[10]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.downloadShare)+strings[10]);
                sb.append(""+ButtonFactory.formatDecimal(tParam.health)+strings[10]);
                if(tParam.optionalRatio>-1f) {
                    sb.append(""+ButtonFactory.formatDecimal(tParam.optionalRatio)+"");
                }
            }
            catch(AppException t) { throw asThrowable(t); }

            summaryArea.setText(sb.toString());

            float f = 1 * (float)tParam.getDoneSize() / tParam.getTotalSize();
            String p = ButtonFactory.formatPercent(f * 100) + "";

            sizeField.setText("" + ButtonFactory.formatBytes(1024L *  tParam.getTotalSize()).replaceAll(strings[33],"") + strings[17] + ButtonFactory.formatBytes(1024L *  tParam.getDoneSize()).replaceAll(strings[8],"") + strings[22] + p + strings[39] + ButtonFactory.formatBytes(1024L * (tParam.getTotalSize() - tParam.getDoneSize())).replaceAll(strings[8],""));

            float r = 0;
            String ratString = "";
            if (tParam.getSelectedSize() > 0) {
                r = 1 * (float)tParam.getSelectedDoneSize() / tParam.getSelectedSize();
                ratString = ButtonFactory.formatPercent(r * 100) + "";
            }

            remainingField.setText("" + ButtonFactory.formatBytes(1024L *  tParam.getSelectedSize()).replaceAll(strings[8],"") + strings[3] + ButtonFactory.formatBytes(1024L *  tParam.getSelectedDoneSize()).replaceAll(strings[8],"") + strings[25] + ratString + strings[18] + ButtonFactory.formatBytes(1024L * (tParam.getSelectedSize() - tParam.getSelectedDoneSize())).replaceAll(strings[8],""));

            sb = new StringBuffer();
            sb.append(strings[31]);
            // a set guard flag stops the listing and leaves the area unchanged
            trackers: {
                for (int i = 0; i < tParam.trackerList.size(); i++) {
                    TrackerInfo ti = tParam.trackerList.get(i);
                    if (flags != null) {
                        break trackers;
                    }
                    String lj = "";
                    if (ti.label.length() < 30) {
                        lj = ti.label + "\t";
                    } else {
                        lj = ti.label;
                    }
                    try {
                        sb.append(lj + "\t" + ti.hits + "\t" + ti.status + "\t" + ti.note + "\t" +ti.ratio);
                        if (i < tParam.trackerList.size() - 1) {
                            sb.append("\n");
                        }
                    } catch(AppException ex)  { throw asThrowable(ex); }
                }
                filesArea.setText(sb.toString());
            }

            sb = new StringBuffer();
            ArrayList fl = tParam.statsHistory;

            sb.append(strings[35]);
            stats: {
                for (int i = 0; i < fl.size(); i++) {
                    StatsHistory tf = (StatsHistory)fl.get(i);
                    try {
                        sb.append(tf.getName() + "\t" + ButtonFactory.formatNumber(tf.getTotal()) + "\t" + ButtonFactory.formatNumber(tf.getCeiling()) + "\t" + ButtonFactory.formatNumber(tf.getRateOut()) + strings[13] + ButtonFactory.formatNumber(tf.getRateIn()) + strings[26]);
                        if (flags != null) {
                            break stats;
                        }
                        if (i < fl.size() - 1) {
                            sb.append("\n");
                        }
                    }
                    catch(AppException xf) { throw asThrowable(xf); }
                }
                trackersArea.setText(sb.toString());
            }

            sb = new StringBuffer();
            ArrayList l = tParam.getPeers();
            sb.append(strings[5]);
            peers: {
                for (int i = 0; i < l.size(); i++) {
                    FileEntry4 fe = (FileEntry4)l.get(i);
                    String ip = fe.getAddress();
                    if (flags != null) {
                        break peers;
                    }
                    if (ip.length() < 14) {
                        ip += "\t";
                    }

                    try {
                        sb.append(ip + "\t" + ButtonFactory.formatNumber(fe.getDownloaded()) + "\t" + ButtonFactory.formatNumber(fe.getUploaded()) + "\t" + ButtonFactory.formatDecimal(fe.getProgress() * 100) + strings[10] + ButtonFactory.formatNumber(fe.getRate()) + "\t" + fe.getClient() + "\t");
                        if (i < l.size() - 1) {
                            sb.append("\n");
                        }
                    } catch(AppException br) { throw asThrowable(br); }
                }
                peersArea.setText(sb.toString());
            }

            loaded = true;
        }

        validate();
        doLayout();
    }

    TextAreaComponent newArea()
    {
        TextAreaComponent a = new TextAreaComponent();
        a.setEditable(false);
        TextEditPopupMenu.installUndoMenu(a,false);
        return a;
    }

    CheckBoxComponent newField()
    {
        CheckBoxComponent a = new CheckBoxComponent();
        a.setEditable(false);
        a.setShaded(false);
        TextEditPopupMenu.installUndoMenu(a,false);
        return a;
    }

    JLabel createLabel(String text)
    {
        JLabel l = new JLabel(text+"");
        l.setOpaque(false);

        return l;
    }

    JPanel createRowPanel()
    {
        JPanel rp = new JPanel(new MigLayout(strings[14],strings[38],strings[40]));
        rp.setOpaque(false);
        return rp;
    }

    private static AppException asThrowable(AppException ex)
    {
        return ex;
    }

	private static final String[] strings;

	// Decodes the panel's string table.
	static {
		String[] strings1 = new String[41];
		int stringPtr = 0;

		String string = "";
		int stringLen = string.length();
		char cipherIndex = '\f';
		int st = -1;
		outer:
		while (true) {
			int xorKey = 21;
			st++;
			String cipherStr = string.substring(st, st + cipherIndex);
			int phase = -1;
			while (true) {
				char[] chArr = cipherStr.toCharArray();
				for (int cvt = 0; cvt < chArr.length; cvt++) {
					int mask;
					switch (cvt % 7) {
					case 0:
						mask = 55;
						break;
					case 1:
						mask = 101;
						break;
					case 2:
						mask = 96;
						break;
					case 3:
						mask = 23;
						break;
					case 4:
						mask = 50;
						break;
					case 5:
						mask = 46;
						break;
					default:
						mask = 87;
						break;
					}
					chArr[cvt] = (char) (chArr[cvt] ^ (xorKey ^ mask));
				}

				String cvtStr = new String(chArr).intern();

				switch (phase) {
				case 0:
					strings1[stringPtr++] = cvtStr;
					if ((st += cipherIndex) < stringLen) {
						cipherIndex = string.charAt(st);
						break;
					}
					break outer;
				default:
					strings1[stringPtr++] = cvtStr;
					if ((st += cipherIndex) < stringLen) {
						cipherIndex = string.charAt(st);
						continue outer;
					}
					string = "";
					stringLen = string.length();
					cipherIndex = '\u0007';
					st = -1;
					break;
				}
				xorKey = 109;
				st++;
				cipherStr = string.substring(st, st + cipherIndex);
				phase = 0;
			}
		}
		strings = strings1;
	}
}
