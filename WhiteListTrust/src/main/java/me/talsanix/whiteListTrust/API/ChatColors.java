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
		  return ChatColor.WHITE;
	  }
	  //Shows the color 'black' when the method is called
	  public ChatColor black() {
		  return ChatColor.BLACK;
	  }
	  //Shows the color 'green' when the method is called
	  public ChatColor green() {
		  return ChatColor.GREEN;
	  }
	  //Shows the color 'darkgreen' when the method is called
	  public ChatColor darkgreen() {
		  return ChatColor.DARK_GREEN;
	  }
	  //Shows the color 'yellow' when the method is called
	  public ChatColor yellow() {
		  return ChatColor.YELLOW;
	  }
	  //Shows the color 'aqua' when the method is called
	  public ChatColor aqua() {
		  return ChatColor.AQUA;
	  }
	  //Shows the color 'darkaqua' when the method is called
	  public ChatColor darkaqua() {
		  return ChatColor.DARK_AQUA;
	  }
	  //Shows the color 'red' when the method is called
	  public ChatColor red() {
		  return ChatColor.RED;
	  }
      //Shows the color 'darkred' when the method is called
	  public ChatColor darkred() {
		  return ChatColor.DARK_RED;
	  }
	  //Shows the color 'blue' when the method is called
	  public ChatColor blue() {
		  return ChatColor.BLUE;
	  }
	  //Shows the color 'darkblue' when the method is called
	  public ChatColor darkblue() {
		  return ChatColor.DARK_BLUE;
	  }
	  //Shows the color 'gray' or 'grey' when the method is called
	  public ChatColor gray() {
		  return ChatColor.GRAY;
	  }
	  //Shows the color 'darkgray' or 'darkgrey' when the method is called
	  public ChatColor darkgray() {
		  return ChatColor.DARK_GRAY;
	  }
	  //Shows the color 'gold' when the method is called
	  public ChatColor gold() {
		  return ChatColor.GOLD;
	  }
	  //Shows the color 'darkpurple' when the method is called
	  public ChatColor darkpurple() {
		  return ChatColor.DARK_PURPLE;
	  }
	  //Shows the color 'lightpurple' when the method is called
	  public ChatColor lightpurple() {
		  return ChatColor.LIGHT_PURPLE;
	  }
	  //shows the color with 'magic' numbers above it when used
	   public ChatColor magic() {
		   // MAGIC is a format code rather than a colour and renders the following text as
		   // constantly changing characters.
		   return ChatColor.MAGIC;
	   }
	   //Resets the color or style back to normal
	   public ChatColor reset() {
		   // RESET clears both colour and style codes, so anything after it needs its formatting
		   // set again.
		   return ChatColor.RESET;
	   }
	   //Strike through words
	   public ChatColor strikethrough() {
		   return ChatColor.STRIKETHROUGH;
	   }
	   //Underline the words
	   public ChatColor underline() {
		   return ChatColor.UNDERLINE;
	   }
	   //Render the words Bold
	   public ChatColor bold() {
		   return ChatColor.BOLD;
	   }
	   //Render the words italic
	   public ChatColor italic() {
		   return ChatColor.ITALIC;
	   }
	
	
	
	
	
	
}
