package com;

/**
 * The command a BusyActionPanel reports about itself when it is set up; labelled with the panel name.
 */
class GroupTask extends Command {

	final BusyActionPanel owner;

	GroupTask(BusyActionPanel owner) {
		super(owner.getName());
		this.owner = owner;
	}
}
