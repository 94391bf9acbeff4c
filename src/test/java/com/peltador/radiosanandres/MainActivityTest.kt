/*
 * Runs MainActivity under Robolectric with a shadowed MediaPlayer that is registered for the
 * stream URL, and checks how the activity handles the player state, the buttons, the toasts and
 * the link intents. The stream info has to be registered before the activity is built, and
 * prepare() has to run before any click that should take effect.
 */
package com.peltador.radiosanandres

import android.content.Intent
import android.media.MediaPlayer
import android.widget.Button
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * MediaInfo(60000, 500) gives a 60 s duration and a 500 ms preparation delay, so the player
     * stays PREPARING until the delayed tasks run.
     */
    private val activity = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource("https://stream.station.example/live.mp3"), ShadowMediaPlayer.MediaInfo(60000, 500),
    ).let { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Reads the private field mediaPlayer by name, so renaming that field breaks every test.
     */
    private fun player() = shadowOf(ReflectionHelpers.getField<MediaPlayer>(activity, "mediaPlayer"))
    private fun click(id: Int) = activity.findViewById<Button>(id).performClick()
    private fun prepare() = ShadowLooper.runUiThreadTasksIncludingDelayedTasks()

    @Test
    fun startPreparesStream() {
        assertEquals(State.PREPARING, player().state)
        // Once the activity is torn down, the player read from this activity must be in END, which
        // means the teardown released it.
        activity.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(State.END, player().state)
    }

    @Test
    fun buttonsActOnlyOncePrepared() {
        // These clicks come before preparation finishes, so none of them may show a toast or start
        // an activity.
        listOf(R.id.buttonPlay, R.id.buttonPause, R.id.imageViewface, R.id.imageViewnave, R.id.imageViewwas).forEach(::click)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun playPausesAndResumes() {
        prepare()
        click(R.id.buttonPlay)
        // The text must match exactly, including the trailing space.
        assertEquals("Play Buscando Radio || Reproduciendo... ", ShadowToast.getTextOfLatestToast())
        click(R.id.buttonPause)
        assertEquals(State.PAUSED, player().state)
        assertEquals("En Pausa...", ShadowToast.getTextOfLatestToast())
        click(R.id.buttonPlay)
        assertEquals(State.STARTED, player().state)
    }

    @Test
    fun linksOpenViewIntents() {
        prepare()
        mapOf(
            R.id.imageViewface to "https://www.facebook.com/examplestation",
            R.id.imageViewwas to "whatsapp://send?phone=+51900000000&text=Quisiera un pedido musical",
            R.id.imageViewnave to "https://station-blog.example/",
        ).forEach { (id, link) ->
            click(id)
            // nextStartedActivity removes the intent it returns, so each click is checked only
            // against its own intent.
            shadowOf(activity).nextStartedActivity.run {
                assertEquals(Intent.ACTION_VIEW, action)
                assertEquals(link, dataString)
            }
        }
    }
}
