/*
 * Builds a Swing image tool panel with three areas: a file tree on the left, a canvas with toolbar
 * actions and view toggles in the middle, and a title and overlay panel on the right. The
 * constructor wires these into two nested split panes. Each toggle's start state comes from stored
 * Logger2 values, under keys taken from a static string table. The static initializer fills that
 * table and the icons before any instance exists. loadFile and the setImage methods replace the
 * canvas image only after confirmDiscard agrees, then update currentPath and the save buttons and
 * notify change listeners. Package-level static accessors let the separate listener classes reach
 * private fields.
 */
package com;

import com.panes.SplitPaneView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeSelectionModel;

import org.errors.AppException;

/**
 * Owns the widgets and the per-instance image state; the icons and string table are shared by all
 * instances.
 */
public class OptionsModel extends BasePanel {

	public static final ImageIcon    openIcon;
	public static final ImageIcon    saveIcon;
	public static final ImageIcon    zoomInIcon;
	public static final ImageIcon    zoomOutIcon;
	public static final ImageIcon    rotateLeftIcon;
	public static final ImageIcon    rotateRightIcon;
	public static final ImageIcon    flipIcon;
	public static final ImageIcon    cropIcon;
	public static final ImageIcon    resizeIcon;
	public static final ImageIcon    closeIcon;
	public static final ImageIcon    autoFitIcon;
	public static final ImageIcon    gridIcon;
	public static final ImageIcon    infoIcon;
	public static final ImageIcon    lockIcon;
	public static final ImageIcon    undoIcon;
	public static final ImageIcon    redoIcon;
	public static final ImageIcon    prevIcon;
	public static final ImageIcon    nextIcon;
	public static final ImageIcon    checkedIcon;
	public static final ImageIcon    previewIcon;
	public static final ImageIcon    uncheckedIcon;
	public static final ImageIcon    resetIcon;
	public static final ImageIcon    helpIcon;
	public static final ImageIcon    settingsIcon;
	/**
	 * Read only by fireStateChanged, which walks a copy. Both add methods append without checking
	 * for duplicates, so a listener added twice is called twice.
	 */
	private final List<ChangeListener> changeListeners = new ArrayList<>(1);
	/**
	 * Absolute path of the image last loaded or written. It is null before any load and after
	 * setImage, so loadFile then never skips a file as already loaded.
	 */
	private String currentPath = null;
	private final FileLoader    fileTree;
	private ZoomableImagePanel imageCanvas;
	private ToolBar toolBar;
	private ActionButton saveButton;
	private ActionButton saveAsButton;
	private ChangeListener changeHandler;
	private EditListener    zoomListener;
	private CropModel cropModel;
	private ZoomModel zoomModel;
	private BasePanel   rightPanel;
	private TextLabel imageLabel;
	/**
	 * Starts true, loadFile sets it false, and the listener classes change it through setSaved.
	 */
	private boolean saved = true;
	/**
	 * Guards initRegistry so the XmlStorage registrations run once per class load; there is no
	 * locking, so the first construction should happen on one thread.
	 */
	private static boolean initialized;
	/**
	 * Shared by all instances. The static initializer sets a five-element array; the constructor,
	 * confirmDiscard, makeOutputName and fireStateChanged act differently when it is null.
	 */
	private static int[] flags;
	/**
	 * Eighty-two entries, filled once in the static initializer and used as layout constraints,
	 * preference keys, tooltip keys, resource paths and file-name parts.
	 */
	private static final String strings[];

	public OptionsModel() {
		initRegistry();

		// add toolkit content panel
		setLayout(new BorderLayout());

		// initialize the file tree
		fileTree = new FileLoader();
		fileTree.setLineStyle(com.milerix.StrokeStyle.single);
		fileTree.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		fileTree.setRenderDefaults(RenderDefaults.standard);
		fileTree.addTreeSelectionListener(new TreeSelectionHandler(this));
		fileTree.addMouseListener(new DoubleClickHandler(this));
		fileTree.setTransferHandler(new SelectionTransferHandler(this));

		Viewport scrollPane = new Viewport(fileTree, false);
		scrollPane.setPanelWidth(200);
		scrollPane.setBorderSize(0);

		SplitPaneView leftSplit = new SplitPaneView(JSplitPane.HORIZONTAL_SPLIT);
		// createToolBar must run before createRightPanel, because it creates imageCanvas and
		// createRightPanel calls getCanvas().addChangeListener, which would throw on a null
		// canvas.
		leftSplit.setLeftComponent(createToolBar());
		leftSplit.setRightComponent(createRightPanel());
		leftSplit.setOneTouchExpandable(true);
		leftSplit.setContinuousLayout(true);
		leftSplit.setResizeWeight(1d);

		// create a split panel for files and image
		SplitPaneView mainSplit = new SplitPaneView(JSplitPane.HORIZONTAL_SPLIT);
		mainSplit.setLeftComponent(scrollPane);
		mainSplit.setRightComponent(leftSplit);
		mainSplit.setOneTouchExpandable(true);
		mainSplit.setContinuousLayout(true);
		// Read here and checked at the end of the constructor; when the shared array is null,
		// AppException receives a fresh one-element array.
		int flag[] = getFlags();
		mainSplit.setResizeWeight(0d);
		add(mainSplit, strings[12]);

		// Without a stored value, the main divider falls back to 230 pixels; the inner divider
		// below has no fallback and keeps the layout's own position.
		Integer loc = Logger2.getInt(strings[35], strings[34], null);
		mainSplit.setDividerLocation(loc != null ? loc.intValue() : 230);
		mainSplit.addPropertyChangeListener(strings[18], new MainDividerListener(this, mainSplit));

		// load the divider location from the last session
		Integer dividerLocation = Logger2.getInt(strings[35], strings[32], null);
		if (dividerLocation != null)
			leftSplit.setDividerLocation(dividerLocation.intValue());
		leftSplit.addPropertyChangeListener(strings[26], new DividerLocationListener(this, leftSplit));

		ColumnTitles.register(this);
		if (flag == null)
			AppException.setFlags(new int[1]);
		}

	// all left-hand side image controls
	private Component createToolBar() {
		// Returned as the left side of the inner split; it holds the toolbar, the canvas viewport
		// and the check group, each under a constraint from the string table.
		BasePanel infoPanel = new BasePanel();

		// top control toolbar with action handlers
		toolBar = new ToolBar(JToolBar.HORIZONTAL);
		toolBar.setDockStyle(DockStyle.attached);
		toolBar.setFloatable(false);
		infoPanel.add(toolBar, strings[63]);

		// open button
		ActionButton button = new ActionButton(openIcon);
		button.setToolTipKey(strings[78], new Object[0]);
		button.registerKey(this, BubbleStyles.open);
		button.setFlat(true);
		button.addActionListener(new OpenFileAction(this));
		toolBar.add(button);
		toolBar.addSeparator();

		// save button
		saveButton = new ActionButton(saveIcon);
		saveButton.setToolTipKey(strings[25], new Object[0]);
		saveButton.registerKey(this, BubbleStyles.save);
		saveButton.setFlat(true);
		// Disabled until loadFile or setImage enables it; confirmDiscard clicks this button when
		// it is enabled and the save-as button otherwise.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new OpenFileAction2(this));
		toolBar.add(saveButton);

		// save As button
		saveAsButton = new ActionButton(zoomInIcon);
		saveAsButton.setToolTipKey(strings[9], new Object[0]);
		saveAsButton.registerKey(this, BubbleStyles.saveAs);
		saveAsButton.setFlat(true);
		saveAsButton.addActionListener(new FileSaveListener(this));
		toolBar.add(saveAsButton);
		toolBar.addSeparator();

		// zoom out button
		button = new ActionButton(zoomOutIcon);
		button.setToolTipKey(strings[10], new Object[0]);
		button.registerKey(this, BubbleStyles.zoomOut);
		button.setFlat(true);
		button.addActionListener(new ZoomOutListener(this));
		toolBar.add(button);

		// rotate left button
		button = new ActionButton(rotateLeftIcon);
		button.setToolTipKey(strings[60], new Object[0]);
		// The first key binding is marked always active; the second binding for the same action is
		// not.
		button.registerKey(this, BubbleStyles.rotateLeft).setAlwaysActive(true);
		button.registerKey(this, BubbleStyles.rotateLeftAlt);
		button.setFlat(true);
		button.addActionListener(new ToolbarActionHandler(this));
		toolBar.add(button);

		// Created partway through because every toggle below sets its initial state on the canvas,
		// and drops onto the canvas go to FileOpenDropHandler.
		imageCanvas = new ZoomableImagePanel();
		imageCanvas.setTransferHandler(new FileOpenDropHandler(this));
		infoPanel.add(imageCanvas.getViewport(), strings[81]);

		// rotate right button
		button = new ActionButton(rotateRightIcon);
		button.setToolTipKey(strings[50], new Object[0]);
		button.registerKey(this, BubbleStyles.rotateRight);
		button.setFlat(true);
		button.addActionListener(new RotateRightListener(this));
		// From here on, buttons go to the toolbar's trailing group, after the leading ones added
		// above.
		toolBar.addTrailing(button);

		// flip button
		button = new ActionButton(flipIcon);
		button.setToolTipKey(strings[5], new Object[0]);
		button.registerKey(this, BubbleStyles.flip);
		button.setFlat(true);
		button.addActionListener(new RenameAction(this));
		toolBar.addTrailing(button);

		// separator
		toolBar.addTrailingSeparator();

		// crop button
		button = new ActionButton(cropIcon);
		button.setToolTipKey(strings[54], new Object[0]);
		button.setFlat(true);
		button.addActionListener(new OwnerActionListener(this));
		toolBar.addTrailing(button);

		// resize button
		button = new ActionButton(resizeIcon);
		button.setToolTipKey(strings[46], new Object[0]);
		button.setFlat(true);
		button.addActionListener(new ToggleActionListener2(this));
		toolBar.addTrailing(button);

		// close button
		button = new ActionButton(closeIcon);
		button.setToolTipKey(strings[79], new Object[0]);
		button.setFlat(true);
		button.addActionListener(new CloseActionListener(this));
		toolBar.addTrailing(button);

		// view option toggles
		CheckGroup checkPanel = new CheckGroup();
		infoPanel.add(checkPanel, strings[2]);

		// top labels toggle button
		boolean value = Logger2.getBoolean(strings[35], strings[4], true).booleanValue();
		OptionCheckBox aut1 = new OptionCheckBox(autoFitIcon);
		aut1.setToolTipKey(strings[31], new Object[0]);
		aut1.setFlat(true);
		aut1.setSelected(value);
		imageCanvas.setShowTopLabels(value);
		aut1.addActionListener(new SelectionToggleListener(this, aut1));

		// overlay toggle button
		value = Logger2.getBoolean(strings[35], strings[49], true).booleanValue();
		OptionCheckBox aut2 = new OptionCheckBox(gridIcon);
		aut2.setToolTipKey(strings[13], new Object[0]);
		aut2.setFlat(true);
		aut2.setSelected(value);
		imageCanvas.setShowOverlay(value);
		aut2.addActionListener(new MainWindow2(this, aut2));

		// fill toggle button
		value = Logger2.getBoolean(strings[35], strings[73], true).booleanValue();
		OptionCheckBox aut3 = new OptionCheckBox(lockIcon);
		aut3.setToolTipKey(strings[17], new Object[0]);
		aut3.setFlat(true);
		aut3.setSelected(value);
		imageCanvas.setShowFill(value);
		aut3.addActionListener(new LockToggleListener(this, aut3));

		// selections toggle button
		value = Logger2.getBoolean(strings[35], strings[70], true).booleanValue();
		OptionCheckBox aut4 = new OptionCheckBox(infoIcon);
		aut4.setToolTipKey(strings[52], new Object[0]);
		aut4.setFlat(true);
		aut4.setSelected(value);
		imageCanvas.setShowSelections(value);
		aut4.addActionListener(new SelectionListener(this, aut4));

		// crosshair toggle button
		value = Logger2.getBoolean(strings[35], strings[71], true).booleanValue();
		OptionCheckBox aut5 = new OptionCheckBox(undoIcon);
		aut5.setToolTipKey(strings[75], new Object[0]);
		aut5.setFlat(true);
		aut5.setSelected(value);
		imageCanvas.setShowCrosshair(value);
		aut5.addActionListener(new CheckBoxAction(this, aut5));

		// pointer toggle button
		value = Logger2.getBoolean(strings[35], strings[36], false).booleanValue();
		OptionCheckBox aut6 = new OptionCheckBox(redoIcon);
		aut6.setToolTipKey(strings[64], new Object[0]);
		aut6.setFlat(true);
		aut6.setSelected(value);
		imageCanvas.setShowPointer(value);
		aut6.addActionListener(new ToggleCheckListener(this, aut6));

		// Change zoom factor using slider
		ZoomSlider slider = new ZoomSlider(1, 32, imageCanvas.getZoom());
		slider.setSliderLength(170);
		slider.setValueShown(false);
		slider.setPaintTicks(false);
		slider.setPaintLabels(false);

		changeHandler = new SliderChangeListener(this, slider);
		slider.addChangeListener(changeHandler);
		zoomListener = new EntryItem(this, slider);
		imageCanvas.addEditListener(zoomListener);

		// slider step buttons
		button = new ActionButton(prevIcon);
		button.setFlat(true);
		button.addActionListener(new SetValueActionListener(this, slider));

		ActionButton next = new ActionButton(nextIcon);
		next.setFlat(true);
		next.addActionListener(new ValueSetterListener(this, slider));

		// The order of adds sets the on-screen order: three pairs of toggles split by two gaps,
		// then the step buttons flanking the slider.
		checkPanel.add(aut1);
		checkPanel.add(aut2);
		checkPanel.addGap();
		checkPanel.add(aut3);
		checkPanel.add(aut4);
		checkPanel.addGap();
		checkPanel.add(aut5);
		checkPanel.add(aut6);
		checkPanel.addTrailing(button);
		checkPanel.addTrailing(slider);
		checkPanel.addTrailing(next);
		return infoPanel;
	}

	// register the stored classes once
	private static void initRegistry() {
		if (!initialized) {
			initialized = true;
			XmlStorage.registerAnnotations(ModelSnapshot.class);
			XmlStorage.registerAnnotations(PatchInterval.class);
			XmlStorage.registerAnnotations(RecordTableModel.class);
		}
	}

	/**
	 * Loads an image file into the toolkit. Nothing happens if the file is
	 * already loaded.
	 * 
	 * @param aFile
	 *            : file to open
	 */
	public void loadFile(File aFile) {

		// Any Throwable below is swallowed and the method returns silently; steps already done
		// before the failure stay done.
		try {
			// Exit if file is already loaded
			if (currentPath != null && aFile.getAbsolutePath().equals(currentPath))
				return;

			else if (aFile.isDirectory() || !ImageFactory.isSupportedImage(aFile.getName()))
				return;

			// Read file and return if nothing to read
			Image image = Toolkit.getDefaultToolkit().createImage(aFile.getAbsolutePath());
			// Loading the same absolute path again returns at the first check, even when the
			// canvas holds unsaved edits.
			if (image == null)
				return;

			// show confirmation dialog prior to loading a second file
			if (!confirmDiscard())
				return;

			// show image in canvas and update save button icon
			BufferedImage aImage;
			// Wrapping in ImageIcon makes Swing wait for the asynchronously produced Toolkit image
			// to finish loading before it is converted.
			aImage = ImageFactory.fromIcon(new ImageIcon(image));
			imageCanvas.setImage(aImage);
			currentPath = aFile.getAbsolutePath();
			// Unlike setImage, a file load marks the model unsaved and selects and reveals the
			// file in the tree before listeners are told.
			saveButton.setEnabled(true);
			saved = false;
			fileTree.setCurrentFile(aFile);
			fileTree.reveal(aFile, true, false, new UpdateTask2(this));
			fireStateChanged();
		} 
		catch (Throwable localThrowable) {
		}
	}

	/**
	 * Returns true when the canvas is unmodified or the user answers No. Yes triggers a save, and
	 * the method returns false if the canvas is still modified afterwards, for example when a
	 * save-as chooser was dismissed. Cancel returns false.
	 */
	public boolean confirmDiscard() {
		int flag[] = getFlags();
		// show confirmation dialog prior to loading a second file
		if (imageCanvas.isModified()) {
			String message = ColumnTitles.getText(strings[41]);
			String title = ColumnTitles.getText(strings[76]);
			int option = com.dialogs.ConfirmDialogs.showConfirmDialog(this, message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option == JOptionPane.YES_OPTION) {
				if (saveButton.isEnabled()) {
					saveButton.doClick();
					// When the shared flags array is null, save-as is clicked as well, after the
					// plain save.
					if (flag == null)
						saveAsButton.doClick();
				} else
					saveAsButton.doClick();

				// if didn't select file to be saved, cancel function
				if (imageCanvas.isModified())
					return false;
			} else if (option == JOptionPane.CANCEL_OPTION)
				return false;
		}
		return true;
	}

	// right-hand side panel with the title label and overlay options
	private BasePanel createRightPanel() {
		
		  // The column and row sizes use the sentinel values named here, giving a grid of three
		  // columns and four rows.
		  double preferred = -2.0;
	      double fill = -1.0;
	      double[] columns = {fill, preferred, fill};

	      double rowPreferred = -2.0;
	      double rowFill = -1.0;
	      double[] rows = {rowPreferred, rowFill, rowPreferred, rowFill};

	      CellLayout layout = new CellLayout(new double[][]{columns, rows});
		rightPanel = new BasePanel(layout, cropModel);
		rightPanel.setMinWidth(230);
		rightPanel.setPrefWidth(400);

		// Add label for the title
		imageLabel = new TextLabel("", JLabel.CENTER, new Object[0]);
		rightPanel.add(new LabelPanel(imageLabel), strings[15]);
		// Needs imageLabel and rightPanel in place, which is why it follows both assignments.
		refreshPreview();
		getCanvas().addChangeListener(new OwnerChangeListener3(this));

		// create the topControl panel
		ToolBar infoPanel = new ToolBar(0);
		infoPanel.setDockStyle(DockStyle.attached);
		infoPanel.setFloatable(false);
		rightPanel.add(infoPanel, strings[16]);

		// label icon visibility
		boolean visible = Logger2.getBoolean(strings[58], strings[42], false).booleanValue();
		// This flag is read under a different section key from the other settings in this class.
		imageLabel.setIcon(!visible ? null : checkedIcon);

		// label icon toggle button
		OptionCheckBox previewButton = new OptionCheckBox(previewIcon);
		previewButton.setToolTipKey(strings[29], new Object[0]);
		previewButton.setFlat(true);
		previewButton.setSelected(visible);
		previewButton.addActionListener(new IconToggleListener(this, previewButton));
		infoPanel.add(previewButton);

		// is the title text editable
		boolean isEditable = Logger2.getBoolean(strings[35], strings[20], true).booleanValue();
		OptionCheckBox eButton = new OptionCheckBox(uncheckedIcon);
		eButton.setToolTipKey(strings[22], new Object[0]);
		eButton.setCursor(Cursor.getDefaultCursor());
		eButton.setBorderShown(false);
		eButton.setFlat(true);
		eButton.setFillShown(false);
		eButton.setHoverEffect(false);
		eButton.setCompact(true);
		eButton.setIconAlignment(SwingConstants.CENTER);
		eButton.setSelected(isEditable);

		// get title text
		String defValue = ColumnTitles.getText(strings[51]);
		String value = Logger2.getString(strings[35], strings[11], defValue);
		// The label shows the formatted title only while editing is allowed; otherwise it is
		// blank, while the text field still holds the raw stored value.
		imageLabel.setText(!isEditable ? "" : formatTitle(value));

		// Display the title in a text field
		final CheckBoxComponent tText = new CheckBoxComponent(8);
		// Both names refer to the same text field; the caret listener and the edit toggle receive
		// it so they can keep label, field and button in step.
		CheckBoxComponent caretChangeListener = tText;
		tText.setText(value);
		tText.setHorizontalAlignment(JTextField.CENTER);
		caretChangeListener.setBorderShown(false);
		caretChangeListener.setEditable(isEditable);
		caretChangeListener.setMaxLength(-1);

		// sync caret changes with the title
		caretChangeListener.addCaretListener(new CaretSyncListener(this, tText, eButton));
		eButton.addActionListener(new ToggleEditListener(this, eButton, tText));
		caretChangeListener.setLeadingComponent(eButton);
		infoPanel.addCenter(caretChangeListener);

		// reset text field button
		ActionButton resetButton = new ActionButton(resetIcon);
		resetButton.setToolTipKey(strings[8], new Object[0]);
		imageLabel.setForeground(Logger2.getColor(strings[35], strings[28], Color.WHITE));
		resetButton.setCursor(Cursor.getDefaultCursor());
		resetButton.setBorderShown(false);
		resetButton.setFlat(true);
		resetButton.setFillShown(false);
		resetButton.setHoverEffect(false);
		resetButton.setCompact(true);
		resetButton.setIconAlignment(SwingConstants.CENTER);
		resetButton.addActionListener(new ResetActionListener(this));
		caretChangeListener.setTrailingComponent(resetButton);

		// create widget for image cropping
		cropModel = new CropModel();

		// overlay choice toggles
		boolean charSelected = (Logger2.getBoolean(strings[35], strings[59], true).booleanValue());
		OptionCheckBox helpButton = new OptionCheckBox(helpIcon);
		helpButton.setToolTipKey(strings[30], new Object[0]);
		helpButton.setSelected(charSelected);
		helpButton.addActionListener(new ActionHandler3(this));

		// color overlay
		zoomModel = new ZoomModel(Logger2.getColor(strings[35], strings[38], Color.WHITE));
		// The icon is drawn from the overlay colour, read from storage and defaulting to white.
		OptionCheckBox colorbutton = new OptionCheckBox(ImageFactory.colorIcon(zoomModel.getColor()));
		colorbutton.setToolTipKey(strings[21], new Object[0]);
		colorbutton.setSelected(!charSelected);
		colorbutton.addActionListener(new ColorPickAction(this, colorbutton));
		rightPanel.setOverlay(!charSelected ? zoomModel : cropModel);
		infoPanel.addTrailing(new ComponentGroup(true, new JComponent[]{helpButton, colorbutton}));
		// The caller gets a wrapper; the rightPanel field keeps the inner panel that holds the
		// overlay.
		return new BasePanel(rightPanel);
	}

	/**
	 * Applies two regex replacements, where the replacement text treats $ and backslash specially,
	 * then wraps the result between a prefix and a suffix from the string table.
	 */
	private String formatTitle(String s) {
		StringBuilder sb = new StringBuilder();
		String temp = s.replaceAll("", strings[23]);
		s = temp.replaceAll(strings[14], strings[37]);
		sb.append(strings[45]).append(s).append(strings[44]);
		return (sb.toString());
	}

	// update the label from the canvas model
	private void refreshPreview() {
		// Builds a fresh adapter over the canvas's current model on each call, then revalidates so
		// the panel is laid out again.
		imageLabel.setImageModel(new ImageModelAdapter(getCanvas().getModel()));
		rightPanel.revalidate();
	}

	/**
	 * Write the image file to disk. Name of output file based on the given file
	 * 
	 * @param file
	 * @throws IOException
	 */
	private void writeImage(File file) throws IOException {
		// The output sits in the given file's directory. If getParent is null, File(null, name)
		// resolves against the working directory.
		String outputName = makeOutputName(file);
		String directory = file.getParent();
		File outputFile = new File(directory, outputName);
		// currentPath moves to the output file before writing. If ImageIO throws, the canvas stays
		// modified and no change event fires.
		currentPath = outputFile.getAbsolutePath();
		ImageIO.write(imageCanvas.getRenderedImage(), strings[74], outputFile);
		imageCanvas.setModified(false);
		fireStateChanged();
	}

	/**
	 * Builds the output name from two table entries, a marker and an extension. Taking M and E as
	 * those entries, with flags set: xE becomes xME, xME stays as is, and xM becomes xME. Other
	 * names are cut at the index found below and get M and E appended.
	 */
	private String makeOutputName(File file) {
		int flag[] = getFlags();

		// Generate output name based on current file
		String prefix = OptionsModel.strings[55];
		String seperator = OptionsModel.strings[68];
		String rName = file.getName();
		if (rName.endsWith(OptionsModel.strings[61])) {
			String baseName = rName.substring(0, rName.lastIndexOf(OptionsModel.strings[61]));
			if (!baseName.endsWith(OptionsModel.strings[56]))
				rName = baseName + OptionsModel.strings[56] + OptionsModel.strings[61];
			if (flag != null)
				return rName;
		}

		if (rName.endsWith(strings[56])) {
			rName += strings[61];
			if (flag != null)
				return rName;
		}

		int n = rName.lastIndexOf("");
		if (n != -1)
			rName = rName.substring(0, n);

		return (rName + strings[56] + strings[61]);
	}

	// get the image canvas object
	public ZoomableImagePanel getCanvas() {
		return imageCanvas;
	}

	// return the current opened file path
	public String getFilePath() {
		return currentPath;
	}

	// Pass the icon to be loaded into the tool kit
	public void setImage(ImageIcon icon) {
		// Both overloads convert their input and pass it to the BufferedImage version, so all
		// three go through confirmDiscard.
		setImage(icon.getImage());
	}

	// Pass the Image to be loaded into the tool kit
	public void setImage(Image image) {
		setImage(ImageFactory.toBufferedImage(image));
	}

	// Pass the buffered Image to be loaded into the tool kit
	public void setImage(BufferedImage image) {
		// Clears currentPath, so a later loadFile of any file proceeds; it does not touch the
		// saved flag or the file tree.
		if (!confirmDiscard())
			return;
		imageCanvas.setImage(image);
		currentPath = null;
		saveButton.setEnabled(true);
		fireStateChanged();
	}

	/**
	 * get the buffered image being displayed
	 * 
	 * @return the renderedImage as buffered image
	 */
	public BufferedImage getImage() {
		return (imageCanvas.getRenderedImage());
	}

	public void selectFile(File aFile) {
		fileTree.select(aFile, true);
	}

	/**
	 * Returns the live list, so callers can add or remove listeners directly.
	 */
	public List<ChangeListener> getChangeListeners() {
		return changeListeners;
	}

	public void addChangeListener2(ChangeListener listener) {
		changeListeners.add(listener);
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	private void fireStateChanged() {
		int flag[] = getFlags();
		ChangeEvent event = new ChangeEvent(this);
		// Walks a copy so a listener can add or remove listeners during dispatch. When the shared
		// flags array is null, only the first listener is called.
		for (Iterator iterator = CollectionUtil.copyOf(changeListeners).iterator(); iterator.hasNext();) {
			ChangeListener listener = (ChangeListener) iterator.next();
			listener.stateChanged(event);
			if (flag == null)
				break;
		}
	}
	/**
	 * The static accessors below expose private state and methods to listener classes in this
	 * package; each reads or calls through the given instance.
	 */
	static boolean isSaved(OptionsModel model) {
		return model.saved;
	}
	static FileLoader getTree(OptionsModel model) {
		return model.fileTree;
	}
	static String getFilePath(OptionsModel model) {
		return model.currentPath;
	}
	static void writeImage(OptionsModel model, File file)
		throws IOException
	{
		model.writeImage(file);
	}
	static ActionButton getSaveButton(OptionsModel model) {
		return model.saveButton;
	}
	static ZoomableImagePanel getCanvas(OptionsModel model) {
		return model.imageCanvas;
	}

	static EditListener getZoomListener(OptionsModel model) {
		return model.zoomListener;
	}

	static ChangeListener getChangeHandler(OptionsModel model) {
		return model.changeHandler;
	}

	/**
	 * Returns the value it was given, so a caller can set and test the flag in one expression.
	 */
	static boolean setSaved(OptionsModel model, boolean flag) {
		model.saved = flag;
		return flag;
	}

	static void refreshPreview(OptionsModel model) {
		model.refreshPreview();
	}

	static TextLabel getImageLabel(OptionsModel model) {
		return model.imageLabel;
	}

	static String formatTitle(OptionsModel model, String s) {
		return model.formatTitle(s);
	}

	static BasePanel getRightPanel(OptionsModel model) {
		return model.rightPanel;
	}

	static CropModel getCropModel(OptionsModel model) {
		return model.cropModel;
	}

	static ZoomModel getZoomModel(OptionsModel model) {
		return model.zoomModel;
	}

	/**
	 * Replaces the array for every instance; passing null changes the save, naming and
	 * notification paths that check it.
	 */
	public static void setFlags(int flag[]) {
		flags = flag;
	}

	public static int[] getFlags() {
		return flags;
	}
	static {
		// decode the string table, read as two blocks of length-prefixed chunks
		String decoded[] = new String[82];
		int count = 0;
		String data = "";
		int length = "".length();
		int initialFlags[] = new int[5];
		char chunkLength = '\017';
		// Installs a non-null array before any instance exists, so getFlags returns non-null
		// unless setFlags(null) is called later.
		setFlags(initialFlags);
		int key = 30;
		boolean lastBlock = false;
		// Each pass converts one chunk; if data remains, the character after the chunk gives the
		// next chunk's length. At the end of the first block, the loop resets for the second block
		// with a new key and first length, and it stops after that block ends.
		for (int pos = -1; ; ) {
			pos++;
			char chars[] = data.substring(pos, pos + chunkLength).toCharArray();
			// Each character is XORed with the key and with a value that cycles every seven
			// positions.
			for (int index = 0; index < chars.length; index++)
				chars[index] ^= key ^ (index % 7 == 0 ? 10 : index % 7 == 1 ? 47 : index % 7 == 2 ? 42 : index % 7 == 3 ? 19 : index % 7 == 4 ? 97 : index % 7 == 5 ? 91 : 5);
			// Entries are interned and stored in order, so each index into strings depends on
			// where its chunk sits in the data.
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "";
			length = "".length();
			chunkLength = '\021';
			pos = -1;
			key = 32;
			lastBlock = true;
		}

		strings = decoded;
		// Each icon loads from a class-relative resource path taken from the table.
		openIcon = new ImageIcon(OptionsModel.class.getResource(strings[39]));
		saveIcon = new ImageIcon(OptionsModel.class.getResource(strings[7]));
		zoomInIcon = new ImageIcon(OptionsModel.class.getResource(strings[72]));
		zoomOutIcon = new ImageIcon(OptionsModel.class.getResource(strings[57]));
		rotateLeftIcon = new ImageIcon(OptionsModel.class.getResource(strings[27]));
		rotateRightIcon = new ImageIcon(OptionsModel.class.getResource(strings[47]));
		flipIcon = new ImageIcon(OptionsModel.class.getResource(strings[43]));
		cropIcon = new ImageIcon(OptionsModel.class.getResource(strings[24]));
		resizeIcon = new ImageIcon(OptionsModel.class.getResource(strings[19]));
		closeIcon = new ImageIcon(OptionsModel.class.getResource(strings[48]));
		autoFitIcon = new ImageIcon(OptionsModel.class.getResource(strings[66]));
		gridIcon = new ImageIcon(OptionsModel.class.getResource(strings[0]));
		infoIcon = new ImageIcon(OptionsModel.class.getResource(strings[80]));
		lockIcon = new ImageIcon(OptionsModel.class.getResource(strings[53]));
		undoIcon = new ImageIcon(OptionsModel.class.getResource(strings[33]));
		redoIcon = new ImageIcon(OptionsModel.class.getResource(strings[69]));
		prevIcon = new ImageIcon(OptionsModel.class.getResource(strings[6]));
		nextIcon = new ImageIcon(OptionsModel.class.getResource(strings[3]));
		checkedIcon = new ImageIcon(OptionsModel.class.getResource(strings[62]));
		previewIcon = new ImageIcon(OptionsModel.class.getResource(strings[40]));
		uncheckedIcon = new ImageIcon(OptionsModel.class.getResource(strings[1]));
		resetIcon = new ImageIcon(OptionsModel.class.getResource(strings[77]));
		helpIcon = new ImageIcon(OptionsModel.class.getResource(strings[65]));
		settingsIcon = new ImageIcon(OptionsModel.class.getResource(strings[67]));
		// Leaves the registry guard clear so the first constructor call still performs the
		// registrations.
		initialized = false;
	}

}
