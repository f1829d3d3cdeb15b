package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.guard.WrappedException;

/**
 * 커스텀 List Cell Renderer
 */
public class ListItemRenderer implements ListCellRenderer {

    private static final String[] LABELS = decryptArray("");

    JButton button;

    JLabel label;

    Color normalColor = new Color(255, 255, 255);

    JPanel panel = null;

    Color selectedColor = new Color(210, 233, 255);

    public ListItemRenderer() {
    }// 생성자

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (panel == null) {
            reset();
        }

        updateCell(list, value, index, isSelected, cellHasFocus);

        return panel;
    }

    /**
     * 초기화 작업
     */
    void reset() {
        panel = new JPanel();
        // 레이아웃은 mig layout 사용
        panel.setLayout(new MigLayout(LABELS[1], // 레이아웃 제약
                LABELS[0], // 열 제약
                LABELS[2])); // 행 제약
        panel.setOpaque(true);
        panel.setBackground(normalColor);
        label = new JLabel("");
        // mig 제약은 빈 문자열만 지정
        panel.add(label, "");
        label.setOpaque(false);
        button = new JButton("");
        // 버튼 스타일링
        button.setOpaque(false);// 배경만 투명처리
        button.setContentAreaFilled(false);// 채움 영역 비활성화
        button.setBorderPainted(false);// 테두리(보더) 그리기 비활성화
        button.setMargin(new Insets(0, 10, 0, 10));// 여백 설정(상, 좌, 하, 우)
        button.addActionListener(new CellButtonListener(this));
    }

    /**
     * 가져온 데이터를 셀에 반영
     */
    void updateCell(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        final WrappedException[] loaders = UpdateWindow.getLoaderCache();
        String title = value.toString();
        label.setText(title);

        if (isSelected && loaders != null) {
            panel.setBackground(selectedColor);// 선택된 셀 배경 색상 적용
        } else {
            panel.setBackground(normalColor);
        }
    }

    // 암호화된 문자열 테이블 복원
    private static String[] decryptArray(String encoded) {
        String[] result = new String[3];
        int count = 0;
        int length = encoded.length();
        char segmentLength = '\u0015';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 71;
                        break;
                    case 1:
                        mask = 31;
                        break;
                    case 2:
                        mask = 108;
                        break;
                    case 3:
                        mask = 67;
                        break;
                    case 4:
                        mask = 27;
                        break;
                    case 5:
                        mask = 95;
                        break;
                    default:
                        mask = 56;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (33 ^ mask));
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
