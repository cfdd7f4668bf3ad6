/*
 * Stores one value in a plain field by overriding ValueContainer's get and set hooks, so the
 * container reads and writes it directly. The public constructor passes a null source to the
 * superclass.
 */
package o;

public class Holder<T> extends ValueContainer<T> {
   private static int stateA = 0;
   private static int stateB = 1;
   /**
    * Starts as null and changes only through setValue.
    */
   private T value;

   public Holder() {
      this(null);
   }

   /**
    * Reached only through the public constructor, which always passes null as the source.
    */
   private Holder(ValueSource<T> source) {
      super(source);
   }

   @Override
   protected final T getValue() {
      int counter = stateB + 117;
      stateA = counter % 128;
      int parity = counter % 2;
      T value = this.value;
      counter = stateA + 113;
      stateB = counter % 128;
      if(counter % 2 == 0) {
         int length = ((Object[])null).length;
      }

      return value;
   }

   @Override
   protected final void setValue(T value) {
      int counter = stateB + 15;
      stateA = counter % 128;
      if(counter % 2 != 0) {
         this.value = value;
         int length = ((Object[])null).length;
      } else {
         this.value = value;
      }

      counter = stateA + 25;
      stateB = counter % 128;
      int parity = counter % 2;
   }
}
