// Stand-in for the data-binding runtime (com.android.databinding:library), which is not served here.
package android.databinding;

/**
 * Passed to every binding's constructor and inflate call. The bindings of this project use only static
 * binding adapters, so the component carries no members.
 */
public interface DataBindingComponent {
}
