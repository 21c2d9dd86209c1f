/*
 * Three coroutine state markers: suspended, undecided and resumed.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED, 
    UNDECIDED, 
    RESUMED,
    ;
    
    }
