package com.daltalix;

import com.FileUtils2;
import com.Filter;
import com.ReflectUtil;

import org.app.AppException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;

public class DaltaLix {

	private String filePath;
	private TreeNode2 root;

	public static final NodeTypeComparator nodeOrder = new NodeTypeComparator();

	/**
	 * Creates instance for a tree based on the tree node
	 *
	 * @param tn tree node as the root
	 */
	public DaltaLix(TreeNode2 tn) {
		setRoot(tn);
	}

	// ---------------------------------

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public TreeNode2 getRoot() {
		return root;
	}

	public void setRoot(TreeNode2 t) {
		root = t;
	}

	// ---------------------------------

	/**
	 * Supplies the list children beneath a node (or the root) in type ordering.
	 *
	 * @param tn
	 * @return list of children
	 */
	public List<TreeNode2> sortedChildren(TreeNode2 tn) {
		List<TreeNode2> children = tn != null ? tn.getChildren() : getRoot().getChildren();
		Collections.sort(children, DaltaLix.nodeOrder);
		return children;
	}

	// ---------------------------------

	/**
	 * Search entire tree for the first node using the destination node name.
	 *
	 * @param name name of node
	 * @return the node found
	 */
	public TreeNode2 findByName(String name) {
		return searchByName(name, getRoot());
	}

	/**
	 * Search a subtree for the first node matching name.
	 *
	 * @param name name of node
	 * @param tn   node to start at
	 * @return node found or null
	 */
	private TreeNode2 searchByName(String name, TreeNode2 tn) {
		TreeNode2 found;

		// with a zero sentinel only the first child is searched
		int k = TreeNode2.getSentinel();

		for (TreeNode2 child : tn.getChildren()) {
			if (FileUtils2.getFileName(child.getEntryPath()).equals(name)) {
				return child;
			}

			if ((found = searchByName(name, child)) != null) {
				return found;
			}

			if (k == 0) {
				break;
			}
		}

		return null;
	}

	/**
	 * Returns the list of all tree nodes that match a string. Defers to
	 * {@link #findMatchingFiltered(String, Filter)} with no filter.
	 *
	 * @param match string to match
	 * @return list of matched nodes
	 */
	public List<TreeNode2> findMatching(String match) {
		return findMatchingFiltered(match.toLowerCase(), null);
	}

	/**
	 * Collects all tree nodes matching the destination string that also pass an
	 * optional matching node filter.
	 *
	 * @param match  string match
	 * @param filter optional filter
	 * @return list of matched nodes
	 */
	public List<TreeNode2> findMatchingFiltered(String match, Filter<TreeNode2> filter) {
		return collectMatches(match.toLowerCase(), getRoot(), filter, new ArrayList<>());
	}

	/**
	 * Collects all matching nodes from this node down.
	 *
	 * @param match   match string
	 * @param tn      node to start at
	 * @param filter  optional filter
	 * @param results list being collected
	 * @return the list with any additional nodes found
	 */
	private List<TreeNode2> collectMatches(String match, final TreeNode2 tn, Filter<TreeNode2> filter,
			List<TreeNode2> results) {
		int k = TreeNode2.getSentinel();

		if (tn.getEntryPath().toLowerCase().contains(match)) {
			if (filter == null || filter.accept3(tn)) {
				results.add(tn);
			}
		}

		for (TreeNode2 child : tn.getChildren()) {
			results = collectMatches(match, child, filter, results);

			// with a zero sentinel only the first child is visited
			if (k == 0) {
				return results;
			}
		}

		return results;
	}

	// ---------------------------------

	/**
	 * Returns the node matching the destination class.
	 *
	 * @param destClass entry
	 * @return node found
	 */
	public TreeNode2 findClassNode(Class destClass) {
		String[] sa = ReflectUtil.getPackageSegments(destClass);
		String unq = ReflectUtil.getSimpleNameWithSuffix(destClass);

		int flag = TreeNode2.computeFlag();

		TreeNode2 treeNode = getRoot();

		for (int k = 0; treeNode != null; k++) {
			if (k < sa.length) {
				treeNode = treeNode.findChild(sa[k]);

				if (flag == 0) {
					continue;
				}
			}

			treeNode = treeNode.findChild(unq);
			break;
		}

		return treeNode;
	}

	/**
	 * Puts a node icon on the tree for the nascent class entry (or package)
	 *
	 * @param destPkg package object
	 * @param icon    icon
	 */
	public void setPackageIcon(Package destPkg, ImageIcon icon) {
		setPathIcon(destPkg.getName(), icon);
	}

	/**
	 * Puts a node icon on the tree for the nascent class entry (or package)
	 *
	 * @param entryPath path entry
	 * @param icon      icon
	 */
	public void setPathIcon(String entryPath, ImageIcon icon) {
		String[] sa = ReflectUtil.splitPackage(entryPath);

		int flag = TreeNode2.computeFlag();

		TreeNode2 tn = getRoot();

		for (String string : sa) {
			if (flag != 0) {
				break;
			}

			if (tn == null) {
				return;
			}

			tn = tn.findChild(string);
		}

		if (tn != null) {
			tn.setIcon(icon);
		}

		if (AppException.getFlags() != null) {
			flag++;
			TreeNode2.setSentinel(flag);
		}
	}

	/**
	 * Puts a node icon on the tree for the nascent class entry
	 *
	 * @param destClass entry
	 * @param icon      icon
	 */
	public void setClassIcon(Class destClass, ImageIcon icon) {
		TreeNode2 treeNode;

		if ((treeNode = findClassNode(destClass)) != null) {
			treeNode.setIcon(icon);
		}
	}

	// ---------------------------------

	/**
	 * Supply input stream to a jar entry
	 *
	 * @param tn tree node
	 * @return entry input stream
	 * @throws IOException
	 */
	public InputStream openEntryStream(TreeNode2 tn) throws IOException {
		ZipFile zf = new ZipFile(getFilePath());
		return zf.getInputStream(tn.getZipEntry());
	}

}
