package com.meldalin.android.ui.main.rideflow.startride.ogg;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Line-based TCP client. run() blocks the calling thread until stopClient() is called or an error
 * occurs, so it belongs on a worker thread.
 */
public class TCPClient {

    Socket socket;
    // last message received from the server
    private String mServerMessage;
    // sends message received notifications
    private OnMessageReceived mMessageListener = null;
    // while this is true, the client will continue running; volatile, as stopClient() sets it
    // from another thread than run()'s loop
    private volatile boolean mRun = false;
    // used to send messages
    private PrintWriter mBufferOut = null;
    // used to read messages from the server
    private BufferedReader mBufferIn = null;
    private boolean isConnected = false;
    String HOST;
    int PORT;

    /**
     * Constructor of the class. OnMessagedReceived listens for the messages received from server
     */
    public TCPClient(String host, int port, OnMessageReceived listener) {
        mMessageListener = listener;
        HOST = host;
        PORT = port;
    }

    /**
     * Sends the message entered by client to the server
     *
     * @param message text entered by client
     */
    public void sendMessage(String message) {
        // permitAll lifts StrictMode checks for the calling thread, so a write from the main
        // thread is not rejected as network-on-main-thread.
        if (Build.VERSION.SDK_INT > 8) {
            // set the thread policy
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // initialize the StrictMode
            StrictMode.setThreadPolicy(policy);
        }
        // Messages sent before run() opens the stream, or after a write error, are dropped without
        // notice.
        if (mBufferOut != null && !mBufferOut.checkError()) {
            System.out.println("message: " + message);
            // println already appends a line separator, so each message reaches the server
            // followed by an empty line.
            mBufferOut.println(message + "\n");
            mBufferOut.flush();
        }

    }

    public void stopClient() {
        // The read loop sees this only on its next pass; the socket is then closed in run()'s
        // finally block.
        mRun = false;
    }

    public void run() {
        // connecting() fires before the socket is created, so it precedes either connected() or
        // disConnected(ex).
        mMessageListener.connecting();
        mRun = true;
        try {
            Log.e("OGG->", "SI: Connecting...");

            //create a socket to make the connection with the server
             socket = new Socket(HOST, PORT);

            try {
                //send the message to the server
                mBufferOut = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

                Log.e("OGG->", "SI: Sent.");

                Log.e("OGG->", "SI: Done.");

                //receive the message which the server sends back
                mBufferIn = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                //in this while the client listens for the messages sent by the server
                while (mRun) {
                    // The flag makes connected() fire at most once per connection.
                    if(!isConnected && socket.isConnected()){
                        isConnected = true;
                        mMessageListener.connected(socket);
                    }
                    // Checking ready() first keeps readLine from blocking, so mRun is re-checked
                    // on every pass. The loop polls continuously while no data arrives.
                    if (mBufferIn != null && mBufferIn.ready()) {
                        mServerMessage = mBufferIn.readLine();
                    } else {
                        mServerMessage = null;
                    }

                    if (mServerMessage != null && mMessageListener != null) {
                        //pass the received message on to the listener
                        mMessageListener.messageReceived(mServerMessage);
                    }
                    mServerMessage = null;

                }

            } catch (Exception e) {

                Log.e("TCP SI Error", "SI: Error", e);
                e.printStackTrace();

            } finally {
                //the socket must be closed. It is not possible to reconnect to this socket
                // after it is closed, which means a new socket instance has to be created.
                socket.close();
                // Once the socket exists, the end of a session always reports the no-argument
                // disConnected(), whether the loop stopped normally or failed.
                isConnected = false;
                mMessageListener.disConnected();
            }

        } catch (Exception ex) {
            // This is reached when the socket cannot be created or close() throws, and the cause
            // is handed to disConnected(ex).
            isConnected = false;
            mMessageListener.disConnected(ex);
            Log.e("TCP SI Error", "SI: Error", ex);

        }

    }

    // Callbacks for connection state changes and messages received from the server
    public interface OnMessageReceived {
        public void messageReceived(String message);
        public void disConnected();
        public void disConnected(Exception exception);
        public void connected(Socket socket);
        public void connecting();
    }
}
