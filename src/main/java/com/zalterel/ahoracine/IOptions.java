package com.zalterel.ahoracine;

/**
 * Actions the options popup calls back with the value of the pressed button.
 */
public interface IOptions {

	public void goToShare(String id);

	public void goToSearch(String id);

}
