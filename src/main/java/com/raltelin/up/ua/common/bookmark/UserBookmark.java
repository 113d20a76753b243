/*
 * Holds the four strings that identify a bookmark: its user-given name, the title of the
 * bookmarked frame, the task id of that frame's invocation and the interaction name. writeTo
 * writes them in a fixed order before a subtype writes its own fields. findInteractionIfAny maps
 * the stored names back to a live Interaction by matching the task id through the invocation
 * manager. The nested Initializer is a concrete subtype that gathers or reads these four values,
 * which a subtype such as FrameUserBookmark then copies through the protected copy constructor.
 */
package com.raltelin.up.ua.common.bookmark;

import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.Invocation;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * A Dvc-local marker that an end user can use to refer back to some particular
 * point in an Ixn presentation.
 */
public abstract class UserBookmark {



	private final String name;

	private final String frameTitle;

	/**
	 * Compared with Invocation.getTaskId to choose among interactions that share the same name.
	 */
	private final String taskId;

	private final String ixnName;



	/**
	 * @param name Must not be <code>null</code>.
	 * @param frameTitle Must not be <code>null</code>.
	 * @param taskId Must not be <code>null</code>.
	 * @param ixnName Must not be <code>null</code>.
	 */
	protected UserBookmark(String name, String frameTitle, String taskId, String ixnName) {
		// All four must be non-null; writeTo writes each one, and findInteractionIfAny calls
		// taskId.equals.
		if (name == null
			|| frameTitle == null
			|| taskId == null
			|| ixnName == null
		) {
			throw new IllegalArgumentException();
		}

		this.name = name;
		this.frameTitle = frameTitle;
		this.taskId = taskId;
		this.ixnName = ixnName;
	}

	/**
	 * Copies the four values from another bookmark, such as an Initializer, and repeats the same
	 * null checks.
	 */
	protected UserBookmark(UserBookmark other) {
		this(other.name, other.frameTitle, other.taskId, other.ixnName);
	}

	public abstract void writeUserBookmarkSubtypePropsTo(PersistenceRecordWriter recordWriter) throws Exception;

	public final String getName() {
		return name;
	}


	/**
	 * The order is name, frameTitle, ixnName, taskId, then the subtype's fields. It differs from
	 * the constructor's argument order, and Initializer.readFrom must read it in exactly this
	 * order.
	 */
	public final void writeTo(PersistenceRecordWriter recordWriter) throws Exception {
		recordWriter.writeString(name);
		recordWriter.writeString(frameTitle);
		recordWriter.writeString(ixnName);

		recordWriter.writeString(taskId);

		writeUserBookmarkSubtypePropsTo(recordWriter);
	}

	protected final String getFrameTitle() {
		return frameTitle;
	}

	protected final String getTaskId() {
		return taskId;
	}

	protected final String getInteractionName() {
		return ixnName;
	}

	/**
	 * Several interactions can share a name; they are checked in list order, and the first whose
	 * invocation exists and has this task id wins. Returns null when none match, including when no
	 * interaction has the name. For example, with two interactions named X whose invocations have
	 * task ids A and B, a bookmark holding B returns the second.
	 */
	protected final Interaction findInteractionIfAny(IxManager ixnMgr, InvocationManager invMgr) {
		Interaction ixn;
		Invocation inv;
		final WlArrayList interactionList = ixnMgr.getInteractionsByName(ixnName);

		final int numIxns = interactionList.getSize();
		for (int i = 0; i < numIxns; i++) {
			ixn = (Interaction) interactionList.get(i);

			inv = invMgr.getInvocationById(ixn.getInvocationId());
			// An interaction whose invocation id is unknown gives null here and is skipped.
			if (inv != null && taskId.equals(inv.getTaskId())) {	// match ix to inv using taskId
				return ixn;
			}
		}

		return null;
	}



	/**
	 * Concrete only to carry the four base values; it writes no subtype properties.
	 */
	protected static final class Initializer extends UserBookmark {

		Initializer(String name, String frameTitle, String taskId, String ixnName) {
			super(
				name,
				frameTitle,
				taskId,
				ixnName
			);
		}

		/**
		 * @param frame Must not be <code>null</code>.
		 */
		public static Initializer createFor(Frame frame, String name, InvocationManager invMgr) {
			final Interaction ixn;
			final String invocationId;
			final Invocation inv;
			final String taskId;
			final String frameTitle;

			// The task id is found through the frame's interaction and that interaction's
			// invocation.
			ixn = frame.getInteraction();

			invocationId = ixn.getInvocationId();
			inv = invMgr.getInvocationById(invocationId);
			taskId = inv.getTaskId();
			frameTitle = frame.getTitle();

			return new Initializer(
				name,
				frameTitle,
				taskId,
				ixn.getName()
			);
		}

		/**
		 * Empty because an Initializer has no fields beyond the base four.
		 */
		public void writeUserBookmarkSubtypePropsTo(PersistenceRecordWriter recordWriter) throws Exception {}

		/**
		 * @param recordReader Must not be <code>null</code>.
		 */
		public static Initializer readFrom(PersistenceRecordReader recordReader) throws Exception {
			final String name;
			final String frameTitle;
			final String ixnName;
			
			final String taskId;

			// Reads in the order writeTo used (name, frameTitle, ixnName, taskId); the values are
			// then passed in constructor order, where taskId comes before ixnName.
			name = recordReader.readString();
			frameTitle = recordReader.readString();
			
			ixnName = recordReader.readString();

			taskId = recordReader.readString();

			return new Initializer(
				name,
				frameTitle,
				taskId,
				ixnName
			);
		}

	}	// class Initializer

}	// class UserBookmark
