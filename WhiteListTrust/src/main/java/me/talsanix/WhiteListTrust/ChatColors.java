/*
 * Wraps each Bukkit ChatColor constant in an instance method, grouped as colors, attributes and
 * formatting; callers keep an instance and join the returned value into a string, where it becomes
 * that chat code, as in c.gold() + "Logout cancelled!".
 */
package me.talsanix.WhiteListTrust;

import org.bukkit.ChatColor;

public class ChatColors {
	
	// Colors
	public ChatColor white()		{ return ChatColor.WHITE; }
	public ChatColor black()		{ return ChatColor.BLACK; }
	public ChatColor green()		{ return ChatColor.GREEN; }
	public ChatColor darkgreen()	{ return ChatColor.DARK_GREEN; }
	public ChatColor yellow()		{ return ChatColor.YELLOW; } // darkyellow doesn't exist
	public ChatColor aqua()			{ return ChatColor.AQUA; }
	public ChatColor darkaqua()		{ return ChatColor.DARK_AQUA; }
	public ChatColor red()			{ return ChatColor.RED; }
	public ChatColor darkred()		{ return ChatColor.DARK_RED; }
	public ChatColor blue()			{ return ChatColor.BLUE; }
	public ChatColor darkblue()		{ return ChatColor.DARK_BLUE; }
	public ChatColor gray()			{ return ChatColor.GRAY; }
	public ChatColor darkgray()		{ return ChatColor.DARK_GRAY; }
	public ChatColor gold()			{ return ChatColor.GOLD; }
	public ChatColor darkpurple()	{ return ChatColor.DARK_PURPLE; }
	public ChatColor lightpurple()	{ return ChatColor.LIGHT_PURPLE; }
	
	// Attributes
	public ChatColor magic()		{ return ChatColor.MAGIC; }
	/**
	 * Reset ends every color and format set earlier in the same string, so text after it shows in
	 * the default style.
	 */
	public ChatColor reset()		{ return ChatColor.RESET; }
	
	// Formatting
	public ChatColor strikethrough(){ return ChatColor.STRIKETHROUGH; }
	/**
	 * Minecraft clears formatting at each color code, so codes from this group go after the color.
	 */
	public ChatColor underline()	{ return ChatColor.UNDERLINE; }
	public ChatColor bold()			{ return ChatColor.BOLD; }
	public ChatColor italic()		{ return ChatColor.ITALIC; }
	
}
