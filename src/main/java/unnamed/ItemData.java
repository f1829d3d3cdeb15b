/*
 * Mutable holder for an item's name, count, label and size, plus six long fields for timestamps,
 * file size and version. Each field has a getter and setter that do no checking. The fields are
 * package-private, so same-package code can also use them directly, and they stay null or zero
 * until set.
 */
package unnamed;

public class ItemData {
	String name;
	int count;

	/**
	 * Package-private, so only classes in this package can create instances.
	 */
	ItemData() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getModifiedAt() {
		return modifiedAt;
	}

	public void setModifiedAt(long modifiedAt) {
		this.modifiedAt = modifiedAt;
	}

	public long getAccessedAt() {
		return accessedAt;
	}

	public void setAccessedAt(long accessedAt) {
		this.accessedAt = accessedAt;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	String label;
	int size;
	long lastUpdated, createdAt, modifiedAt, accessedAt, fileSize, version;

}
