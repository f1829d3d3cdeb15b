package unnamed;

interface TreeItemListener {
	
 void itemInserted(ListEntry item, int index);
 
 void itemRemoved(ListEntry item,int index);

}
