package com.nordenor;

import com.filter.Palette;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File chooser of the application: opens at a start path and lists the file filters it was given.
 */
public class FileChooser extends JFileChooser {

  public FileChooser() {
    super();
  }

  /** Opens in the folder of the given path, with that file selected when it exists. */
  public FileChooser(String path) {
    super();
    setCurrentPath(path);
  }

  /** Sets the title shown on the chooser's dialog. */
  public void configure(String title) {
    setDialogTitle(title);
  }

  /** Moves to the given path: a folder is opened, a file has its folder opened and is selected. */
  public void setCurrentPath(String path) {
    if (path == null) {
      return;
    }
    File file = new File(path);
    if (file.isDirectory()) {
      setCurrentDirectory(file);
    } else {
      setSelectedFile(file);
    }
  }

  public void setStartLocation(String path) {
    setCurrentPath(path);
  }

  /** The choosable filters that are application file filters. */
  public List<Palette> getFilters() {
    List<Palette> filters = new ArrayList<Palette>();
    for (FileFilter filter : getChoosableFileFilters()) {
      if (filter instanceof Palette) {
        filters.add((Palette) filter);
      }
    }
    return filters;
  }
}
