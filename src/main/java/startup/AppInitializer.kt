package startup

import android.content.Context
import app.log.ServiceLocator

/**
 * Sets up what the library parts need before the app's own start-up code runs.
 */
object AppInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        ServiceLocator.INSTANCE.init(context)
    }
}
