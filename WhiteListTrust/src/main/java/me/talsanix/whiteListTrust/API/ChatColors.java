package me.talsanix.whiteListTrust.API;

import org.bukkit.ChatColor;

/**
 * Thin wrapper whose methods each return one fixed ChatColor constant; it holds no state, so any
 * number of instances behave the same.
 */
public class ChatColors {


	public ChatColors(){

	} 
	
	
	  
	  //Shows the color 'white' when the method is called
	  public ChatColor white() {
		  // Concatenating a ChatColor with a string inserts its formatting code, which colours the
		  // text that follows in chat.
		  ChatColor wh = ChatColor.WHITE;
	    return wh;
	  }
	  //Shows the color 'black' when the method is called
	  public ChatColor black() {
		  ChatColor b = ChatColor.BLACK;
	    return b;
	  }
	  //Shows the color 'green' when the method is called
	  public ChatColor green() {
		  ChatColor g = ChatColor.GREEN;
	    return g;
	  }
	  //Shows the color 'darkgreen' when the method is called
	  public ChatColor darkgreen() {
		  ChatColor dg = ChatColor.DARK_GREEN;
	    return dg;
	  }
	  //Shows the color 'yellow' when the method is called
	  public ChatColor yellow() {
		  // The local is named orange but the value is YELLOW; the name has no effect.
		  ChatColor orange = ChatColor.YELLOW;
	    return orange;
	  }
	  //Shows the color 'aqua' when the method is called
	  public ChatColor aqua() {
		  ChatColor a = ChatColor.AQUA;
	    return a;
	  }
	  //Shows the color 'darkaqua' when the method is called
	  public ChatColor darkaqua() {
		  ChatColor da = ChatColor.DARK_AQUA;
	    return da;
	  }
	  //Shows the color 'red' when the method is called
	  public ChatColor red() {
		  ChatColor r = ChatColor.RED;
	    return r;
	  }
      //Shows the color 'darkred' when the method is called
	  public ChatColor darkred() {
		  ChatColor dr = ChatColor.DARK_RED;
	    return dr;
	  }
	  //Shows the color 'blue' when the method is called
	  public ChatColor blue() {
		  ChatColor bl = ChatColor.BLUE;
	    return bl;
	  }
	  //Shows the color 'darkblue' when the method is called
	  public ChatColor darkblue() {
		  ChatColor db = ChatColor.DARK_BLUE;
	    return db;
	  }
	  //Shows the color 'gray' or 'grey' when the method is called
	  public ChatColor gray() {
		  ChatColor gr = ChatColor.GRAY;
	    return gr;
	  }
	  //Shows the color 'darkgray' or 'darkgrey' when the method is called
	  public ChatColor darkgray() {
		  ChatColor dgr = ChatColor.DARK_GRAY;
	    return dgr;
	  }
	  //Shows the color 'gold' when the method is called
	  public ChatColor gold() {
		  ChatColor gl = ChatColor.GOLD;
		  return gl;
	  }
	  //Shows the color 'darkpurple' when the method is called
	  public ChatColor darkpurple() {
		  ChatColor dp = ChatColor.DARK_PURPLE;
		  return dp;
	  }
	  //Shows the color 'lightpurple' when the method is called
	  public ChatColor lightpurple() {
		  ChatColor lp = ChatColor.LIGHT_PURPLE;
		  return lp;
	  }
	  //shows the color with 'magic' numbers above it when used
	   public ChatColor magic() {
		   // MAGIC is a format code rather than a colour and renders the following text as
		   // constantly changing characters.
		   ChatColor m = ChatColor.MAGIC;
		  return m;
	   }
	   //Resets the color or style back to normal
	   public ChatColor reset() {
		   // RESET clears both colour and style codes, so anything after it needs its formatting
		   // set again.
		   ChatColor r = ChatColor.RESET;
		   return r;
	   }
	   //Strike through words
	   public ChatColor strikethrough() {
		   ChatColor st = ChatColor.STRIKETHROUGH;
		   return st;
	   }
	   //Underline the words
	   public ChatColor underline() {
		   ChatColor u = ChatColor.UNDERLINE;
		   return u;
	   }
	   //Render the words Bold
	   public ChatColor bold() {
		   ChatColor b = ChatColor.BOLD;
		   return b;
	   }
	   //Render the words italic
	   public ChatColor italic() {
		   ChatColor i = ChatColor.ITALIC;
		   return i;
	   }
	
	
	
	
	
	
}
