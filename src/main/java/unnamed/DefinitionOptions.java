package unnamed;

/**
 * Flags of one definition, as Koin 2.0 passed them: singleton is "created at start", scoped is "may
 * override". The registry ORs its own defaults into them.
 */
public final class DefinitionOptions {
   public boolean singleton;
   public boolean scoped;

   public DefinitionOptions(boolean createdAtStart, boolean override) {
      this.singleton = createdAtStart;
      this.scoped = override;
   }

   /** The form with a Kotlin default mask: bit 1 leaves createdAtStart false, bit 2 leaves override false. */
   public DefinitionOptions(boolean createdAtStart, boolean override, int defaults) {
      this((defaults & 1) == 0 && createdAtStart, (defaults & 2) == 0 && override);
   }
}
