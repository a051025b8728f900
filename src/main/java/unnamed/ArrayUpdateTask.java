/*
 * Delivers a ListenerList's pending event from the event thread. It casts the pending listener
 * array and event to the types named by the array's runtime class. The checks run in order and the
 * first matching array type wins; if none matches, run returns without delivering anything.
 */
package unnamed;

/**
     * Delivers the pending event of a ListenerList to its listeners, choosing the
     * dispatch by the type of the listener array. Must run on the event thread.
     */
    final class ArrayUpdateTask implements Runnable {
        private final ListenerList owner;
        ArrayUpdateTask(ListenerList owner) {
            this.owner = owner;
        }
        
        
        public final void run() {
            if(!DisplayManager.getInstance().isEventThread()) {
                throw new IllegalStateException("This method should not be invoked by external code!");
            }
            if(ListenerList.pendingListeners(owner) instanceof ActionListener[]) {
                ListenerList.fireActionSync(owner, (ActionListener[])ListenerList.pendingListeners(owner), (ActionEvent)ListenerList.pendingEvent(owner));
                return;
            }
            if(ListenerList.pendingListeners(owner) instanceof ChangeListener[]) {
                ListenerList.fireChangeSync(owner, (ChangeListener[])ListenerList.pendingListeners(owner), (ChangeEvent)ListenerList.pendingEvent(owner));
                return;
            }
            if(ListenerList.pendingListeners(owner) instanceof DataChangedListener[]) {
                // Data-changed and selection events are stored as an int array, and its first two
                // entries become the two int arguments.
                ListenerList.fireDataChangedSync(owner, (DataChangedListener[])ListenerList.pendingListeners(owner), ((int[])ListenerList.pendingEvent(owner))[0], ((int[])ListenerList.pendingEvent(owner))[1]);
                return;
            }
            if(ListenerList.pendingListeners(owner) instanceof SelectionListener[]) {
                ListenerList.fireSelectionSync(owner, (SelectionListener[])ListenerList.pendingListeners(owner), ((int[])ListenerList.pendingEvent(owner))[0], ((int[])ListenerList.pendingEvent(owner))[1]);
                return;
            }
            if(ListenerList.pendingListeners(owner) instanceof Listener[]) {
                // A style event is an Object array holding the property name and then the style,
                // the same two values WidgetStyle.fireChange passes to fireStyleChangeEvent.
                Object[] vals = (Object[])ListenerList.pendingEvent(owner);
                ListenerList.fireStyleChangeSync(owner, (Listener[])ListenerList.pendingListeners(owner), (String)vals[0], (WidgetStyle)vals[1]);
                return;
            }
        }
    }
