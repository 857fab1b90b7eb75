package app.login;

public interface Presenter {
   void start();

   void addDisposable(v0.b.w.c disposable);
}
