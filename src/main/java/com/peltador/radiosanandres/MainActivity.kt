/*
 * Streams a live MP3 radio feed and links from one screen to a social page, a chat message and a
 * website. onCreate binds six buttons from the layout, then RadioLaInolvidable builds the shared
 * MediaPlayer and starts preparing it in the background. Click handlers are attached only after
 * preparation finishes, so play and pause never reach an unprepared player. onDestroy releases
 * that same player, which onCreate always assigns first.
 */
package com.peltador.radiosanandres

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    /**
     * Created once per activity in RadioLaInolvidable and shared by the play and pause handlers
     * and by onDestroy.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var buttonPlay: Button
    private lateinit var buttonPause: Button
    private lateinit var buttonNext: Button
    private lateinit var buttonFace: Button
    private lateinit var buttonWeb: Button
    private lateinit var buttonWas: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        buttonPlay = findViewById(R.id.buttonPlay)
        buttonPause = findViewById(R.id.buttonPause)
        buttonNext = findViewById(R.id.buttonNext)
        buttonFace = findViewById(R.id.imageViewface)
        buttonWeb = findViewById(R.id.imageViewnave)
        buttonWas = findViewById(R.id.imageViewwas)
        RadioLaInolvidable()
        Next()
    }

    override fun onDestroy() {
        mediaPlayer.release()
        super.onDestroy()
    }

    private fun RadioLaInolvidable() {
        // prepareAsync returns at once and buffers the network stream off the UI thread, so
        // onCreate does not block while the station connects.
        mediaPlayer = MediaPlayer().apply {
            setDataSource("https://stream.station.example/live.mp3")
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            prepareAsync()
            // The buttons only become active once the stream is ready
            setOnPreparedListener {
                setOnClickListeners(this@MainActivity)
            }
        }
    }

    private fun setOnClickListeners(context: Context) {
        buttonPlay.setOnClickListener {
            mediaPlayer.start()
            Toast.makeText(context, "Play Buscando Radio || Reproduciendo... ", Toast.LENGTH_SHORT).show()
        }

        buttonPause.setOnClickListener {
            mediaPlayer.pause()
            Toast.makeText(context, "En Pausa...", Toast.LENGTH_SHORT).show()
        }

        // Each link button hands an ACTION_VIEW intent to whatever installed app handles that URI.
        buttonFace.setOnClickListener {
            val urlF = "https://www.facebook.com/examplestation"
            val facebook = Intent(Intent.ACTION_VIEW, Uri.parse(urlF))
            startActivity(facebook)
        }

        buttonWas.setOnClickListener {
            val telefonodestino = "+51900000000"
            val mensaje = "Quisiera un pedido musical"
            val almacenaMSW = Intent(Intent.ACTION_VIEW)
            // The phone and text query parameters of the whatsapp send URI prefill a chat to the
            // station number.
            almacenaMSW.setData(Uri.parse("whatsapp://send?phone=" + telefonodestino + "&text=" + mensaje))
            startActivity(almacenaMSW)
        }

        buttonWeb.setOnClickListener {
            val urlW = "https://station-blog.example/"
            val web = Intent(Intent.ACTION_VIEW, Uri.parse(urlW))
            startActivity(web)
        }
    }

    private fun Next() {
    }
}
