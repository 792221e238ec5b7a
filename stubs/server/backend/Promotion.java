// Stand-in for the app's backend server: promotion centre, linked cards, followed stations, friends, merchants.
package backend;

class Promotion {
    Promotion(Backend b) {
    }
}
