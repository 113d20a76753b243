/*
 * Models the application's main menu as a tree in which Submenu nodes hold arrays of child items,
 * while Task, Report and CustomAction (through NonFolder) and CurrentActivities have no children.
 * The getMenuItemFor* lookups walk down through Submenu children and return the first leaf that
 * matches, or null. All fields are final, and append, replaceCurActivitiesItem and filterOut build
 * new Submenu objects instead of changing the receiver. Visitor gives double dispatch: each
 * concrete accept calls the one visit method for its own kind. Removal through filterOut depends
 * on similarTo, which each kind defines in its own way.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * An item in the application's main menu.
 */
public abstract class UaMainMenuItem {
  /**
   * Shared empty array returned by every leaf kind and used by Submenu when it is given null
   * children, so getChildren on the classes here never returns null.
   */
  private static final UaMainMenuItem[] NO_CHILDREN = new UaMainMenuItem[0];
  
  /**
   * Stored as given with no range check; CurrentActivities always passes 1, and the one-argument
   * CustomAction constructor passes 0.
   */
  private final int      depth;
  private final String   label;
  private final String   iconIdIfAny;
  private final Action   actionIfAny;

  public UaMainMenuItem(
    int      depth,
    String   label,
    String   iconIdIfAny,
    Action   actionIfAny)
  {
    // A null label is replaced by an empty string, so label is never null and sameLabelAndDepthAs
    // and toString can use it without a null check.
    if (label == null) {
      label = "";
    }
    
    this.depth = depth;
    this.label = label;
    this.iconIdIfAny = iconIdIfAny;
    this.actionIfAny = actionIfAny;
  }
  
  public final String getLabel() {
    return label;
  }
  
  public final String getIconIdIfAny() {
    return iconIdIfAny;
  }
  
  public final int getDepth() {
    return depth;
  }
  
  public final Action getActionIfAny() {
    return actionIfAny;
  }
  
  public abstract void accept(Visitor visitor);
  
  public final String toString() {
    return label;
  }
  
  /**
   * Returns true if the receiver is "equivalent" to the specified object.
   * (For two configurations to be considered similar, they must be of the same
   * type and have equal labels.)  
   */
  public abstract boolean similarTo(UaMainMenuItem object);
  
  /**
   * Returns the children of this menu item.
   *   
   * @return the children, or an empty array of the receiver has no children.
   */
  public abstract UaMainMenuItem[] getChildren();
  
  /**
   * Leaves that are not Task return null, and Submenu searches its children, so a call on the root
   * searches the whole tree.
   */
  public abstract Task getMenuItemForTask(String taskId);
  
  /**
   * Gets a {@link Task task} (leaf node) with a given label. (Not terribly robust ...)
   * 
   * @param taskLabel the label to check.
   */
  public abstract Task getMenuItemForLabel(String taskLabel);
  
  public abstract Report getMenuItemForReport(String reportIxnId);
  
  /**
   * Returns the receiver without the items that are similar to <code>itemToRemove</code>.
   */
  public abstract UaMainMenuItem filterOut(UaMainMenuItem itemToRemove);
  
  /**
   * Has one method per concrete item class, so adding a new item kind means adding a method here
   * and updating every implementation.
   */
  public interface Visitor {
    void visitTask(Task taskItem);
    
    /**
     * Visits a menu item which corresponds to a distributed report.
     */
    void visitReport(Report reportItem);
    
    void visitCustomAction(CustomAction customActionItem);
    
    void visitSubmenu(Submenu submenuItem);
    
    void visitCurrentActivities(CurrentActivities actionsItem);
  };
  
  /**
   * A menu item which results in the execution of a task.
   */
  public static final class Task extends NonFolder {
    private final String taskId;
    
    /**
     * Constructor.
     * 
     * @param depth
     * @param label
     * @param iconIdIfAny
     * @param taskId the task id (TOIDNAME)
     * @param actionIfAny
     */
    public Task(
      int        depth,
      String     label,
      String     iconIdIfAny,
      String     taskId,
      Action     actionIfAny)
    {
      super(depth, label, iconIdIfAny, actionIfAny);
      // Rejecting a null id keeps taskId.equals in similarTo and getMenuItemForTask from
      // dereferencing null; a null taskIdToFind simply matches nothing.
      if (taskId == null) {
        throw new IllegalArgumentException();
      }
      
      this.taskId = taskId;
    }
    
    public String getTaskId() {
      return taskId;
    }

    /**
     * {@inheritDoc} 
     */
    public void accept(Visitor visitor) {
      visitor.visitTask(this);
    }
    
    /**
     * {@inheritDoc}
     * 
     * If the task ids of the two <code>Task</code>s are the same and they have
     * equal labels and depths, returns <code>true</code>.
     */
    public boolean similarTo(UaMainMenuItem object) {
      // The same task id at depth 1 and at depth 2 is not similar, so filterOut with one of them
      // keeps the copy at the other depth.
      return object instanceof Task
        && taskId.equals(((Task) object).taskId)
        && sameLabelAndDepthAs((Task) object);
    }
    
    /**
     * {@inheritDoc}
     */
    public Task getMenuItemForTask(String taskIdToFind) {
      return taskId.equals(taskIdToFind)
          ? this
          : null;
    }
    
    /**
     * {@inheritDoc}
     */
    public Task getMenuItemForLabel(String taskLabel) {
      // The match is decided by ObjectUtil.refEquals; when it holds, this leaf is returned and the
      // enclosing Submenu stops searching.
      return ObjectUtil.refEquals(taskLabel, getLabel())
          ? this
          : null;
    }
    
    public Report getMenuItemForReport(String reportIxnId) {
      return null;
    }
  }
  
  /**
   * label is never null after construction, so equals on it is safe; Task, Report and Submenu use
   * this in similarTo.
   */
  protected final boolean sameLabelAndDepthAs(UaMainMenuItem other) {
    return label.equals(other.label)
        && depth == other.depth;
  }
  
  /**
   * An item that launches a distributed report.
   */
  public static final class Report extends NonFolder {
    /**
     * Checked non-null in the constructor; it is the key for getMenuItemForReport and similarTo.
     */
    private final String reportIxnId;
    
    /**
     * Constructor.
     */
    public Report(
      final int      depth,
      final String   label,
      final String   iconIdIfAny,
      final String   reportIxnId,
      final Action   actionIfAny)
    {
      super(depth, label, iconIdIfAny, actionIfAny);
      if (reportIxnId == null) {
        throw new IllegalArgumentException();
      }
      
      this.reportIxnId = reportIxnId;
    }
    
    /**
     * Returns the id of the distributed report associated with the item.
     */
    public String getReportIxnId() {
      return reportIxnId;
    }
    
    /**
     * {@inheritDoc} 
     */
    public void accept(Visitor visitor) {
      visitor.visitReport(this);
    }
    
    public Task getMenuItemForTask(String taskId) {
      return null;
    }
    
    public Task getMenuItemForLabel(String taskLabel) {
      return null;
    }
    
    public Report getMenuItemForReport(String reportIxnId) {
      // this. is needed because the parameter shadows the field.
      return this.reportIxnId.equals(reportIxnId)
          ? this
          : null;
    }
    
    public boolean similarTo(UaMainMenuItem object) {
      return object instanceof Report
          && reportIxnId.equals(((Report) object).reportIxnId)
          && sameLabelAndDepthAs(object);
    }
  }
  
  /**
   * A menu item which invokes a custom action.
   */
  public static final class CustomAction extends NonFolder {
    
    /**
     * Constructor.
     * 
     * @param depth
     * @param actionIfAny
     */                                                                          
    public CustomAction(
      int      depth,
      Action   actionIfAny)
    {
      // The label and icon are taken from the action, so a null action throws NullPointerException
      // here even though the parameter name suggests it is optional.
      super(depth, actionIfAny.getLabel(), actionIfAny.getIconNameIfAny(), actionIfAny);
    }
    
    public CustomAction(final Action customAction) {
      // Convenience form that places the item at depth 0.
      this(0, customAction);
    }
    
    /**
     * {@inheritDoc} 
     */
    public void accept(Visitor visitor) {
      visitor.visitCustomAction(this);
    }
    
    /**
     * Only the labels of the two actions are compared, not the item depth or label, so the same
     * action at depth 0 and at depth 2 counts as similar.
     */
    public boolean similarTo(UaMainMenuItem object) {
      boolean ret = false;
      if (object instanceof CustomAction) {
        final Action otherAction = object.getActionIfAny();
        if (otherAction != null 
            && ObjectUtil.refEquals(getActionIfAny().getLabel(), object.getActionIfAny().getLabel()))
        {
          ret = true; 
        }
      }
      return ret;
    }
    
    /**
     * {@inheritDoc} 
     */
    public Task getMenuItemForTask(String taskId) {
      return null;
    }

    /**
     * {@inheritDoc} 
     */
    public Task getMenuItemForLabel(String label) {
      return null;
    }
    
    public Report getMenuItemForReport(String reportIxnId) {
      return null;
    }
  }
  
  /**
   * A collection of "current activities," e.g. browse views.
   */
  public static final class CurrentActivities extends UaMainMenuItem {
    
    /**
     * Always at depth 1 with no icon; the action must be non-null because its label is read here.
     */
    public CurrentActivities(final Action action) {
      super(1, action.getLabel(), null, action);
    }
    
    public void accept(Visitor visitor) {
      visitor.visitCurrentActivities(this);
    }

    public boolean similarTo(UaMainMenuItem object) {
      // Any two CurrentActivities items are similar whatever their labels, so filterOut with one
      // of them removes every CurrentActivities child.
      return object instanceof CurrentActivities;
    }
    
    public UaMainMenuItem[] getChildren() {
      return NO_CHILDREN;
    }

    public Task getMenuItemForLabel(String taskLabel) {
      return null;
    }

    public Task getMenuItemForTask(String taskId) {
      return null;
    }
    
    public Report getMenuItemForReport(String reportIxnId) {
      return null;
    }
    
    public UaMainMenuItem filterOut(UaMainMenuItem itemToRemove) {
      return this;
    }
  }
  
  /**
   * A 'folder' that can contain other elements.
   */
  public static final class Submenu extends UaMainMenuItem {
    
    /**
     * Never null; the array passed to the constructor is stored as is and getChildren returns that
     * same array.
     */
    private final UaMainMenuItem[] children;
    
    /**
     * Constructor.
     * 
     * @param depth
     * @param label
     * @param childrenIfAny
     */                                   
    public Submenu(
      int depth,
      String label,
      String iconIdIfAny,
      UaMainMenuItem[] childrenIfAny)
    {
      super(depth, label, iconIdIfAny, null);
      children = (childrenIfAny == null)
        ? NO_CHILDREN
        : childrenIfAny; 
    }
    
    public int getNumItems() {
      return children.length;
    }
    
    public UaMainMenuItem getChild(int i) {
      // Throws ArrayIndexOutOfBoundsException unless 0 <= i < getNumItems().
      return children[i];
    }
    
    public UaMainMenuItem[] getChildren() {
      return children;
    }
    
    public boolean isEmpty() {
      return children.length == 0;
    }
    
    /**
     * {@inheritDoc} 
     */
    public void accept(Visitor visitor) {
      visitor.visitSubmenu(this);
    }

    /**
     * {@inheritDoc}
     */
    public boolean similarTo(UaMainMenuItem object) {
      return object instanceof Submenu
          && sameLabelAndDepthAs((Submenu) object);
    }

    /**
     * {@inheritDoc}
     */
    public Task getMenuItemForTask(String taskId) {
      // Children are tried in order and each Submenu child is searched fully before the next
      // child, so a match inside an earlier submenu wins over a later direct child.
      Task ret = null;
      
      for (int i = 0; i < children.length; ++i) {
        ret = children[i].getMenuItemForTask(taskId);
        if (ret != null) {
          break;
        }
      }
      
      return ret;
    }

    /**
     * {@inheritDoc}
     */
    public Report getMenuItemForReport(String reportId) {
      // Same first-match, depth-first order as getMenuItemForTask.
      Report ret = null;
      
      for (int i = 0; i < children.length; ++i) {
        ret = children[i].getMenuItemForReport(reportId);
        if (ret != null) {
          break;
        }
      }
      
      return ret;
    }
    
    /**
     * {@inheritDoc}
     */
    public Task getMenuItemForLabel(String taskLabel) {
      // Same first-match, depth-first order; only Task leaves can match.
      Task ret = null;
      
      for (int i = 0; i < children.length; ++i) {
        ret = children[i].getMenuItemForLabel(taskLabel);
        if (ret != null) {
          break;
        }
      }
      
      return ret;
    }
    
    /**
     * newItems must be non-null because its length is read. The new items follow the existing
     * ones, so 3 children plus 2 give 5 with the new ones last. Child depths are not adjusted.
     */
    public Submenu append(UaMainMenuItem[] newItems) {
      final UaMainMenuItem[] newChildren = new UaMainMenuItem[children.length+newItems.length];
      System.arraycopy(children, 0, newChildren, 0, children.length);
      System.arraycopy(newItems, 0, newChildren, children.length, newItems.length);
      return new Submenu(getDepth(), getLabel(), getIconIdIfAny(), newChildren);
    }
    
    public Submenu replaceCurActivitiesItem(CurrentActivities activitiesItemIfAny) {
      final int numNewChildren;
      // Index 0 is reserved for the CurrentActivities item: the array keeps its size when one is
      // replaced, shrinks by one when one is removed, grows by one when one is added, and stays
      // unchanged when there is none before or after.
      if (hasActivitiesMenuItem()) {
        numNewChildren = (activitiesItemIfAny != null)
            ? children.length
            : (children.length-1); 
      }
      else {
        numNewChildren = (activitiesItemIfAny != null)
            ? children.length+1
            : children.length;
      }
      final UaMainMenuItem[] newChildren = new UaMainMenuItem[numNewChildren];
      // With [A(activities),B,C] and null, size 2 copies from source 1 to dest 0, length 2, giving
      // [B,C]. With [B,C] and X, size 3 copies from source 0 to dest 1, length 2, giving [_,B,C],
      // and slot 0 is then set to X.
      System.arraycopy(
        children, 
        Math.max(0, children.length-numNewChildren), 
        newChildren, 
        Math.max(0, numNewChildren-children.length), 
        Math.min(numNewChildren, children.length));
      if (activitiesItemIfAny != null) {
        newChildren[0] = activitiesItemIfAny;
      }
      return new Submenu(getDepth(), getLabel(), getIconIdIfAny(), newChildren);
    }
    
    private final boolean hasActivitiesMenuItem() {
      // Only index 0 is checked, so a CurrentActivities item at any other position is not
      // detected.
      return (!isEmpty() && children[0] instanceof CurrentActivities);
    }
    
    /**
     * With a null argument the receiver itself is returned; otherwise a new Submenu is always
     * built, even when nothing is removed. Only children are tested, never this Submenu itself. A
     * removed child Submenu drops its whole subtree, and kept children are filtered recursively.
     */
    public UaMainMenuItem filterOut(UaMainMenuItem itemToRemove) {
      Submenu menuToReturn = this;
      if (itemToRemove != null) {
        final int numItems = getNumItems();
        final WlArrayList newChildren = new WlArrayList(numItems);
        for (int i = 0; i < children.length; ++i) {
          // Removal follows the rule of itemToRemove's similarTo, applied to each child.
          if (!(itemToRemove.similarTo(children[i]))) {
            newChildren.add(children[i].filterOut(itemToRemove));
          }
        }
        // Sized to the number of children kept, so toArray fills it exactly.
        final UaMainMenuItem[] newChildrenArr = new UaMainMenuItem[newChildren.getSize()];
        newChildren.toArray(newChildrenArr);
        menuToReturn = new Submenu(getDepth(), getLabel(), getIconIdIfAny(), newChildrenArr); 
      }
      return menuToReturn;
    }
  }
  
  /**
   * A menu item that, if selected, results in some kind of action being performed.
   * (If a UaMainMenuItem is not a folder, it represents an action.)
   */
  public static abstract class NonFolder extends UaMainMenuItem {
    /**
     * getChildren and filterOut are final here, so every leaf kind has no children and is returned
     * unchanged by filterOut.
     */
    public NonFolder(
      int depth,
      final String label,
      final String iconIdIfAny,
      final Action actionIfAny)
    {
      super(depth, label, iconIdIfAny, actionIfAny);
    }
    
    public final UaMainMenuItem[] getChildren() {
      return NO_CHILDREN;
    }
    
    public final UaMainMenuItem filterOut(UaMainMenuItem itemToRemove) {
      return this;
    }
  }
}
