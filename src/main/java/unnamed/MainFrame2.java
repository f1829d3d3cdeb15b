package unnamed;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class MainFrame2 extends JFrame /* 메인 화면 */ {
    private static final long serialVersionUID = -1612552074423666435L;
    private static final String[] TITLES = decryptArray("");

    LogPanel mainPanel;// Log를 보여줄 가운데 패널
    MailSettingsPanel sidebar; // 좌측 사이드 패널

    public MainFrame2() {
        setTitle(TITLES[0]);// 창 제목 설정
        setLayout(new MigLayout(TITLES[1], TITLES[2], ""));

        mainPanel = new LogPanel();
        sidebar = new MailSettingsPanel(this);

        add(sidebar);// 레프트 사이드바
        add(mainPanel);// 중간 로그

        setSize(700, 380);// 윈도우창 사이즈 조절
        setLocationRelativeTo(null);// 모니터 중앙에 위치하도록 설정
        setAutoRequestFocus(false);// 포커스 자동요청 비활성화
        SwingUtilities.invokeLater(new FrameShowTask(this));
    }

    public LogPanel getMainPanel() {
        return mainPanel;
    }

    public void setMainPanel(LogPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public MailSettingsPanel getSidebar() {
        return sidebar;
    }

    public void setSidebar(MailSettingsPanel sidebar) {
        this.sidebar = sidebar;
    }

    // 암호화된 문자열 테이블 복원
    private static String[] decryptArray(String encoded) {
        String[] result = new String[3];
        int count = 0;
        int length = encoded.length();
        char segmentLength = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 11;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (48 ^ mask));
            }
            result[count++] = new String(chars).intern();
            if ((pos += segmentLength) < length) {
                segmentLength = encoded.charAt(pos);
            } else {
                return result;
            }
        }
    }

}
