package com;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Date picker: a text field holding the date and a popup calendar of the month to pick a day from.
 */
public class DateModel extends JPanel
{
	private static String[] flags;

	final JPopupMenu popup;

	private final JTextField field;

	private final JLabel monthLabel;

	private final JPanel dayGrid;

	private final List<DateListener> dateListeners = new ArrayList<DateListener>();

	private final DateFormat format = DateFormat.getDateInstance();

	/** First day of the month shown in the calendar. */
	private final Calendar view = Calendar.getInstance();

	private Date date;

	private boolean editing;

	public DateModel()
	{
		super(new BorderLayout());
		field = new JTextField(10);
		add(field, BorderLayout.CENTER);

		popup = new JPopupMenu();
		popup.setLayout(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		JButton previous = new JButton("\u2039");
		previous.setFocusable(false);
		previous.addActionListener(e -> showMonth(-1));
		JButton next = new JButton("\u203a");
		next.setFocusable(false);
		next.addActionListener(e -> showMonth(1));
		monthLabel = new JLabel();
		monthLabel.setHorizontalAlignment(SwingConstants.CENTER);
		header.add(previous, BorderLayout.WEST);
		header.add(monthLabel, BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);
		dayGrid = new JPanel(new GridLayout(0, 7));
		popup.add(header, BorderLayout.NORTH);
		popup.add(dayGrid, BorderLayout.CENTER);

		dateListeners.add(new DateSelectionListener2(this));
		popup.addComponentListener(new HiddenAdapter(this));
		field.addMouseListener(new RightClickAdapter(this));
		field.addKeyListener(new ShortcutKeyAdapter(this));
		field.addFocusListener(new FocusLossHandler(this));
		setDate(new Date());
	}

	static String[] getFlags()
	{
		return flags;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
		field.setText(date != null ? format.format(date) : "");
		if (date != null)
		{
			view.setTime(date);
		}
		resetView();
	}

	/**
	 * Starts or ends editing the text; ending it takes a parsable text as the new date.
	 */
	public void setEditing(boolean editing)
	{
		if (this.editing && !editing)
		{
			commitText();
		}
		this.editing = editing;
		if (editing)
		{
			field.requestFocusInWindow();
		}
	}

	private void commitText()
	{
		String text = field.getText().trim();
		if (text.isEmpty())
		{
			date = null;
			return;
		}
		try
		{
			date = format.parse(text);
			view.setTime(date);
		}
		catch (ParseException e)
		{
			// keep the previous date
			field.setText(date != null ? format.format(date) : "");
		}
	}

	@Override
	public boolean requestFocusInWindow()
	{
		return field.requestFocusInWindow();
	}

	/**
	 * Rebuilds the calendar for the month in view, marking the current date.
	 */
	void resetView()
	{
		view.set(Calendar.DAY_OF_MONTH, 1);
		DateFormatSymbols symbols = DateFormatSymbols.getInstance();
		monthLabel.setText(symbols.getMonths()[view.get(Calendar.MONTH)] + " " + view.get(Calendar.YEAR));
		dayGrid.removeAll();
		String[] weekdays = symbols.getShortWeekdays();
		int firstDay = view.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
		{
			dayGrid.add(new JLabel(weekdays[(firstDay - 1 + i) % 7 + 1], SwingConstants.CENTER));
		}
		int offset = (view.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
		for (int i = 0; i < offset; i++)
		{
			dayGrid.add(new JLabel());
		}
		Calendar selected = null;
		if (date != null)
		{
			selected = Calendar.getInstance();
			selected.setTime(date);
		}
		int days = view.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++)
		{
			JButton button = new JButton(Integer.toString(day));
			button.setFocusable(false);
			button.setMargin(new java.awt.Insets(1, 1, 1, 1));
			boolean current = selected != null
					&& selected.get(Calendar.YEAR) == view.get(Calendar.YEAR)
					&& selected.get(Calendar.MONTH) == view.get(Calendar.MONTH)
					&& selected.get(Calendar.DAY_OF_MONTH) == day;
			button.setSelected(current);
			final int picked = day;
			button.addActionListener(e -> pickDay(picked, current));
			dayGrid.add(button);
		}
		dayGrid.revalidate();
		dayGrid.repaint();
		if (popup.isVisible())
		{
			popup.pack();
		}
	}

	private void showMonth(int delta)
	{
		view.add(Calendar.MONTH, delta);
		resetView();
	}

	/**
	 * A day of the calendar was clicked: a new day becomes the date, the current one closes the calendar.
	 */
	private void pickDay(int day, boolean current)
	{
		if (current)
		{
			closePopup(true);
			return;
		}
		Calendar picked = Calendar.getInstance();
		if (date != null)
		{
			picked.setTime(date);
		}
		picked.set(view.get(Calendar.YEAR), view.get(Calendar.MONTH), day);
		setDate(picked.getTime());
		for (DateListener listener : new ArrayList<DateListener>(dateListeners))
		{
			listener.dateChanged(date);
		}
	}

	void showPopup()
	{
		if (!isEnabled() || !isShowing())
		{
			return;
		}
		if (date != null)
		{
			view.setTime(date);
		}
		resetView();
		popup.show(this, 0, getHeight());
	}

	void setPopupVisible(boolean visible)
	{
		if (visible)
		{
			if (!popup.isVisible())
			{
				showPopup();
			}
		}
		else
		{
			closePopup(false);
		}
	}

	/**
	 * Hides the calendar; with commit the date picked in it is written to the text field.
	 */
	void closePopup(boolean commit)
	{
		if (commit && date != null)
		{
			field.setText(format.format(date));
		}
		popup.setVisible(false);
	}

	/**
	 * The calendar was hidden: the text shows the date again and takes the focus back.
	 */
	void onHidden()
	{
		field.setText(date != null ? format.format(date) : "");
		field.requestFocusInWindow();
	}

	/** Opens the calendar, or closes it taking the picked date. */
	void handlePrimaryKey()
	{
		if (popup.isVisible())
		{
			closePopup(true);
		}
		else
		{
			showPopup();
		}
	}

	/** Closes the calendar. */
	void handleSecondaryKey()
	{
		closePopup(false);
	}
}
