package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class ObjectTransferable implements Transferable {
	Object[] items;
	DataFlavor flavor;
	DataFlavor[] flavors;
	final ObjectSource owner;
	private final static String mimePrefix = "".intern();
	public ObjectTransferable(ObjectSource model, Object[] items) {
		super();
		this.owner = model;
		this.flavors = new DataFlavor[1];
		this.items = items;
                final String mimeType = mimePrefix + Object.class.getName() + "";
                try {
					this.flavor = new DataFlavor(mimeType);
					this.flavors[0] = flavor;
				} catch(ClassNotFoundException e) {
					e.printStackTrace();
				}
        }
	

	@Override
	public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException {
		if(isDataFlavorSupported(df)) {
			return items;
		} else {
			throw new UnsupportedFlavorException(df);
		}
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		 return flavors;
	 }  


	/**
	 * @return true or false
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor df) {
		return(flavor.equals(df));
	}
}
