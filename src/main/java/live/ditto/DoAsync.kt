package live.ditto

import android.os.AsyncTask

/**
 * A utility type that performs the given [handler] on creation.
 */
class DoAsync(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {
    init {
        // Calling execute in init starts the task as soon as the object is built.
        execute()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // Runs on the AsyncTask background thread and returns no result.
        handler()
        return null
    }
}
