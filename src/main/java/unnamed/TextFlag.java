package unnamed;

/**
 * Holds a text with a flag, which is off by default, and a hint, which starts empty.
 */
class TextFlag  {
		String text = "";
		boolean flagged = false;
		String hint =  "";
		 
		
		
		TextFlag(String text){
     	   this.text = text;			
		}
	 
		boolean isFlagged() {
			return flagged;
		}

		void setFlagged( boolean f) {
			flagged = f;
		}

	
	}
