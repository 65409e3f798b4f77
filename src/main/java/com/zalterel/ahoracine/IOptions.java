/*
 * Callbacks through which OptionsPopUp hands search or share text to its host.
 */
package com.zalterel.ahoracine;

public interface IOptions {

	public void goToShare(String shareBody);

	public void goToSearch(String query);

}
