package com.raltelin.up.ua.common.action;

import java.util.Vector;

/**
 * An ordered list of menu actions. A separator is kept as a null entry; it is added only between
 * actions, never first and never twice in a row.
 */
public final class UaMenuActionList
{
	/** Supplies the actions of a menu when it is about to open. */
	public static interface Provider
	{
		/** @return the actions, or null when there are none */
		UaMenuActionList getActionListIfAny();

		/** Always supplies the same list, which may be null. */
		public static final class Fixed implements Provider
		{
			private final UaMenuActionList actionListIfAny;

			public Fixed(UaMenuActionList actionListIfAny)
			{
				this.actionListIfAny = actionListIfAny;
			}

			public UaMenuActionList getActionListIfAny()
			{
				return actionListIfAny;
			}
		}
	}

	private final Vector actions = new Vector();

	public UaMenuActionList()
	{
	}

	public UaMenuActionList(Action action)
	{
		add(action);
	}

	/** The actions of getActions(): a null stands for a separator. */
	public UaMenuActionList(Action[] actions)
	{
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i] == null)
			{
				addSeparator();
			}
			else
			{
				add(actions[i]);
			}
		}
	}

	/** A copy of the given list. */
	public UaMenuActionList(UaMenuActionList other)
	{
		append(other);
	}

	public UaMenuActionList add(Action action)
	{
		if (action == null) throw new IllegalArgumentException();
		actions.addElement(action);
		return this;
	}

	public UaMenuActionList addSeparator()
	{
		if (!actions.isEmpty() && actions.lastElement() != null)
		{
			actions.addElement(null);
		}
		return this;
	}

	/** Adds the other list's entries, separators included, after this list's. */
	public UaMenuActionList append(UaMenuActionList other)
	{
		for (int i = 0; i < other.actions.size(); i++)
		{
			final Action action = (Action) other.actions.elementAt(i);
			if (action == null)
			{
				addSeparator();
			}
			else
			{
				add(action);
			}
		}
		return this;
	}

	/** The number of actions, separators not counted. */
	public int getNumActions()
	{
		int result = 0;
		for (int i = 0; i < actions.size(); i++)
		{
			if (actions.elementAt(i) != null) result++;
		}
		return result;
	}

	public boolean getContainsAtLeastOneAction()
	{
		return getNumActions() > 0;
	}

	public boolean getIsEmpty()
	{
		return actions.isEmpty();
	}

	public void clear()
	{
		actions.removeAllElements();
	}

	/** The entries in order; a separator is a null entry, and a trailing one is left out. */
	public Action[] getActions()
	{
		int size = actions.size();
		if (size > 0 && actions.lastElement() == null)
		{
			size--;
		}
		final Action[] result = new Action[size];
		for (int i = 0; i < size; i++)
		{
			result[i] = (Action) actions.elementAt(i);
		}
		return result;
	}
}
