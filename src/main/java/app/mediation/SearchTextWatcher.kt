/*
 * Debounces placement search. Each edit cancels the pending filter task and schedules a new one,
 * for the current text, one second later.
 */
package app.mediation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class SearchTextWatcher(
    private val editText: EditText,
    private val searchController: PlacementSearch,
    private val resultsListener: ResultsListener,
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // empty
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // empty
    }

    override fun afterTextChanged(editable: Editable) {
        // The text is read from the EditText, not from the editable passed in.
        val query = editText.text.toString()

        val handler = searchController.searchHandler
        // Removing the old task first means only the last edit within a second runs a filter. For
        // example, three letters typed 300 ms apart produce a single filter for the full text.
        handler.removeCallbacks(searchController.searchTask)
        // The task is stored on the controller so that the next edit can cancel it.
        searchController.searchTask = PlacementSearch.PlacementFilterTask(
            searchController.placements,
            query,
            resultsListener,
            searchController.callbackHandler,
        )
        handler.postDelayed(searchController.searchTask, 1000)
    }
}
