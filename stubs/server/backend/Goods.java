// Stand-in for the app's backend server: freight matching.
package backend;

class Goods {
    Goods(Backend b) {
    }
}
